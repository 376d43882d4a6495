/*
 * Spring MVC configuration that puts a LogInterceptor in front of request handling; the
 * interceptor is created with new, so it is not a Spring-managed bean.
 */
package cn.syrovo.xboot.modules.contract.utils;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

@Configuration
public class WebAppConfigurer extends WebMvcConfigurerAdapter {

    //重写addInterceptors方法，完成最基本的配置；
    @Override
    public void addInterceptors(InterceptorRegistry registry) {

        //注册LogInterceptor拦截器
        InterceptorRegistration registration = registry.addInterceptor(new LogInterceptor());
        registration.addPathPatterns("/**"); //所有路径都被拦截
    }
}
