/*
 * Spring MVC interceptor that logs, at info level, each request it sees before that request's
 * handler runs.
 */
package cn.syrovo.xboot.modules.contract.utils;

import lombok.extern.slf4j.Slf4j;
import org.springframework.web.servlet.HandlerInterceptor;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 记录每个请求并放行
 */
@Slf4j
public class LogInterceptor implements HandlerInterceptor {

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        // getRemoteAddr is the direct peer, so behind a proxy it logs the proxy's address.
        log.info("{} {} from {}", request.getMethod(), request.getRequestURI(), request.getRemoteAddr());
        return true;
    }
}
