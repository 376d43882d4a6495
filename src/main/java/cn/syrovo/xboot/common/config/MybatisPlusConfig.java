/*
 * Defines the MyBatis-Plus session factory on the shared DataSource, used by the scanned mapper
 * interfaces together with SQL from the mapper XML files; string ids default to ID_WORKER_STR.
 */
package cn.syrovo.xboot.common.config;

import com.baomidou.mybatisplus.MybatisConfiguration;
import com.baomidou.mybatisplus.entity.GlobalConfiguration;
import com.baomidou.mybatisplus.enums.IdType;
import com.baomidou.mybatisplus.plugins.PaginationInterceptor;
import com.baomidou.mybatisplus.spring.MybatisSqlSessionFactoryBean;
import org.apache.ibatis.plugin.Interceptor;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;

import javax.sql.DataSource;
import java.io.IOException;

/**
 * MyBatis-Plus：映射文件 classpath:mapper/*.xml，下划线列名，分页插件
 */
@Configuration
public class MybatisPlusConfig {

    @Bean
    public MybatisSqlSessionFactoryBean sqlSessionFactory(DataSource dataSource) throws IOException {
        MybatisSqlSessionFactoryBean factory = new MybatisSqlSessionFactoryBean();
        factory.setDataSource(dataSource);
        factory.setMapperLocations(new PathMatchingResourcePatternResolver().getResources("classpath:mapper/*.xml"));
        MybatisConfiguration configuration = new MybatisConfiguration();
        // Both flags are needed: this one maps result columns such as create_time to createTime,
        // while the global flag makes MyBatis-Plus emit underscore column names in its built-in
        // SQL.
        configuration.setMapUnderscoreToCamelCase(true);
        factory.setConfiguration(configuration);
        GlobalConfiguration globalConfig = new GlobalConfiguration();
        globalConfig.setDbColumnUnderline(true);
        globalConfig.setIdType(IdType.ID_WORKER_STR.getKey());
        factory.setGlobalConfig(globalConfig);
        // The interceptor turns queries given a MyBatis-Plus page argument into a count query plus
        // a limited query.
        factory.setPlugins(new Interceptor[]{new PaginationInterceptor()});
        return factory;
    }
}
