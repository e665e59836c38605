package com.belrevex.open.fastaccess.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the fastaccess server (test scope), on a free loopback port. Login verification
 * accepts a non-empty channel session and answers the user; order saving accepts a non-empty
 * order id with a positive amount. Answers are JSON {"code": 0, "data": ...} or a nonzero code
 * with "msg".
 */
public class FastaccessServer {

    private final HttpServer server;
    private final Map<String, JSONObject> orders = new ConcurrentHashMap<>();

    public FastaccessServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/fastaccess/user/verify", new Endpoint() {
            @Override
            JSONObject answer(JSONObject request) {
                if (request.getString("sessionId") == null || request.getString("sessionId").isEmpty()) {
                    return refuse("session not valid");
                }
                JSONObject user = new JSONObject();
                user.put("userId", "xiaomi_" + request.getString("channelUid"));
                user.put("channelUid", request.getString("channelUid"));
                user.put("nickName", request.getString("nickName"));
                user.put("token", UUID.randomUUID().toString());
                return accept(user);
            }
        });
        server.createContext("/fastaccess/order/save", new Endpoint() {
            @Override
            JSONObject answer(JSONObject request) {
                String orderId = request.getString("orderId");
                if (orderId == null || orderId.isEmpty() || request.getIntValue("amount") <= 0) {
                    return refuse("order not valid");
                }
                orders.put(orderId, request);
                return accept(null);
            }
        });
        server.start();
    }

    /** The base URL that BuildPackageInfo's serverUrl takes. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/fastaccess";
    }

    public void stop() {
        server.stop(0);
    }

    private static JSONObject accept(Object data) {
        JSONObject answer = new JSONObject();
        answer.put("code", 0);
        answer.put("data", data);
        return answer;
    }

    private static JSONObject refuse(String msg) {
        JSONObject answer = new JSONObject();
        answer.put("code", 1);
        answer.put("msg", msg);
        return answer;
    }

    private abstract static class Endpoint implements HttpHandler {
        abstract JSONObject answer(JSONObject request);

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            InputStream is = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            is.transferTo(body);
            JSONObject request = JSON.parseObject(body.toString(StandardCharsets.UTF_8));
            byte[] answer = answer(request == null ? new JSONObject() : request).toJSONString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            OutputStream os = exchange.getResponseBody();
            os.write(answer);
            os.close();
        }
    }
}
