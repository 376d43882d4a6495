/*
 * Boots the Spring Boot application; besides auto-configuration, only interfaces annotated with
 * @Mapper under the contract dao package are registered as MyBatis mappers.
 */
package cn.syrovo.xboot;

import org.apache.ibatis.annotations.Mapper;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 启动类
 */
@SpringBootApplication
@MapperScan(basePackages = "cn.syrovo.xboot.modules.contract.dao", annotationClass = Mapper.class)
public class XbootApplication {

    public static void main(String[] args) {
        SpringApplication.run(XbootApplication.class, args);
    }
}
