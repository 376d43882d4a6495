/*
 * Smoke tests that a seeded user is served the seeded contract types and that requests without
 * valid Basic credentials get 401.
 */
package cn.syrovo.xboot;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.assertj.core.api.Assertions.assertThat;

class XbootApplicationTest extends ApiTest {

    @Test
    @SuppressWarnings("unchecked")
    void seedUserGetsSeededContractTypes() {
        // Calls TestRestTemplate directly and reads the body as a raw Map rather than going
        // through the base class helpers.
        Map<String, Object> body = rest.withBasicAuth("jingban", "123456")
                .getForObject("/xboot/draft/findAllContractType", Map.class);
        assertThat(body.get("result")).isEqualTo("success");
        List<Map<String, Object>> types = (List<Map<String, Object>>) body.get("data");
        // contains passes even when more types than these two are listed.
        assertThat(types.stream().map(t -> t.get("title")).collect(Collectors.toList()))
                .contains("采购合同", "其他合同");
    }

    @Test
    void requestWithoutCredentialsIsRefused() {
        assertThat(rest.getForEntity("/xboot/draft/findAllContractType", String.class).getStatusCode())
                .isEqualTo(HttpStatus.UNAUTHORIZED);
        // A known user with a wrong password is refused just like a request with no credentials.
        assertThat(rest.withBasicAuth("jingban", "wrong").getForEntity("/xboot/draft/findAllContractType", String.class)
                .getStatusCode()).isEqualTo(HttpStatus.UNAUTHORIZED);
    }
}
