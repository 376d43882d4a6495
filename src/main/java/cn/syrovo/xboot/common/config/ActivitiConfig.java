/*
 * Builds the Activiti process engine on the application's own DataSource and transaction manager,
 * so engine writes join the same transactions as business code. Spring passes the configuration
 * bean to the engine factory bean, and the four service beans are taken from the engine it
 * produces, so they exist only after the engine has been built.
 */
package cn.syrovo.xboot.common.config;

import org.activiti.engine.HistoryService;
import org.activiti.engine.ProcessEngine;
import org.activiti.engine.RepositoryService;
import org.activiti.engine.RuntimeService;
import org.activiti.engine.TaskService;
import org.activiti.spring.ProcessEngineFactoryBean;
import org.activiti.spring.SpringProcessEngineConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.transaction.PlatformTransactionManager;

import javax.sql.DataSource;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * 工作流引擎：与业务共用数据源与事务，启动时部署 classpath:processes/ 下的流程
 */
@Configuration
public class ActivitiConfig {

    @Bean
    public SpringProcessEngineConfiguration processEngineConfiguration(DataSource dataSource,
                                                                       PlatformTransactionManager transactionManager) throws IOException, SQLException {
        SpringProcessEngineConfiguration configuration = new SpringProcessEngineConfiguration();
        configuration.setDataSource(dataSource);
        // 只在当前库中查找引擎的表（否则同一服务器上其他库里的表会被当成已建好）
        try (Connection connection = dataSource.getConnection()) {
            // The catalog is read from one borrowed connection that try-with-resources returns at
            // once; if no connection can be had, the SQLException stops startup.
            configuration.setDatabaseCatalog(connection.getCatalog());
        }
        configuration.setTransactionManager(transactionManager);
        configuration.setDatabaseType("mysql");
        // The value "true" makes the engine create or upgrade its tables at startup instead of
        // failing when they are absent.
        configuration.setDatabaseSchemaUpdate("true");
        // The "audit" level keeps historic task records, which ActTaskController queries for
        // finished tasks.
        configuration.setHistory("audit");
        // Each .bpmn file under the processes folder on the classpath is deployed when the engine
        // starts.
        configuration.setDeploymentResources(new PathMatchingResourcePatternResolver().getResources("classpath:processes/*.bpmn"));
        return configuration;
    }

    @Bean
    public ProcessEngineFactoryBean processEngine(SpringProcessEngineConfiguration configuration) {
        ProcessEngineFactoryBean factory = new ProcessEngineFactoryBean();
        factory.setProcessEngineConfiguration(configuration);
        return factory;
    }

    @Bean
    public RepositoryService repositoryService(ProcessEngine processEngine) {
        return processEngine.getRepositoryService();
    }

    @Bean
    public RuntimeService runtimeService(ProcessEngine processEngine) {
        return processEngine.getRuntimeService();
    }

    @Bean
    public TaskService taskService(ProcessEngine processEngine) {
        return processEngine.getTaskService();
    }

    @Bean
    public HistoryService historyService(ProcessEngine processEngine) {
        return processEngine.getHistoryService();
    }
}
