/*
 * Secures the web layer: the filter chain asks for HTTP Basic credentials, the user-details lambda
 * loads the account through UserService, and BCrypt checks the submitted password against the
 * stored hash. Every authenticated user gets the single authority ROLE_USER.
 */
package cn.syrovo.xboot.common.config;

import cn.syrovo.xboot.modules.base.entity.User;
import cn.syrovo.xboot.modules.base.service.UserService;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.HttpMethod;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.web.SecurityFilterChain;

/**
 * 除本地文件地址 /xboot/file/{id} 外，所有接口需 HTTP Basic 登录，用户取自 t_user（BCrypt 密码）
 */
@Configuration
public class SecurityConfig {

    @Bean
    public SecurityFilterChain securityFilterChain(HttpSecurity http) throws Exception {
        // With CSRF off, POST endpoints accept Basic-authenticated requests without a token; the
        // open rule matches GET only and a single path segment, so other methods on that path
        // still need login.
        http.csrf().disable()
                .authorizeRequests().antMatchers(HttpMethod.GET, "/xboot/file/*").permitAll()
                .anyRequest().authenticated()
                .and().httpBasic();
        return http.build();
    }

    @Bean
    public UserDetailsService userDetailsService(UserService userService) {
        return username -> {
            User user = userService.findByUsername(username);
            // An unknown name must throw, not return null; the authentication provider turns this
            // into a failed login.
            if (user == null) {
                throw new UsernameNotFoundException(username);
            }
            return org.springframework.security.core.userdetails.User.withUsername(user.getUsername())
                    .password(user.getPassword()).authorities("ROLE_USER").build();
        };
    }

    @Bean
    public PasswordEncoder passwordEncoder() {
        return new BCryptPasswordEncoder();
    }
}
