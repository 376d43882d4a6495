/*
 * Binds the configuration property environment.contractAddr into a Spring bean; Lombok's @Data
 * generates its getter and setter.
 */
package cn.syrovo.xboot.common.properties;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Data
@Component
@ConfigurationProperties(prefix = "environment")
public class EnvironmentProperties {

    private String     contractAddr;

}
