/*
 * Serves, on a JDK HttpServer, the three requests the client sends under /v1/threads and routes
 * them by path depth. Each start call gets its own map of threads.
 */
package stubs;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the OpenAI Assistants API, and no language model: it serves the generators' three
 * calls, keeps each thread's messages in memory, and a run streams, word by word, the answer
 * "Question N: <newest message>", N the count of the thread's messages.
 */
public final class OpenAiAssistantsStub {

  private static final ObjectMapper JSON = new ObjectMapper();

  public static HttpServer start(int port) throws IOException {
    Map<String, List<String>> threads = new HashMap<>();
    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
    server.createContext("/v1/threads", exchange -> {
      // The leading slash gives an empty first part, so /v1/threads splits into 3 parts and
      // /v1/threads/thread_0/runs into 5, with the id at index 3.
      String[] path = exchange.getRequestURI().getPath().split("/");
      Map<?, ?> body = JSON.readValue(exchange.getRequestBody(), Map.class);
      boolean run = path.length == 5 && path[4].equals("runs");
      exchange.getResponseHeaders().set("Content-Type", run ? "text/event-stream" : "application/json");
      // A length of 0 selects chunked encoding, so run events can be flushed one by one.
      exchange.sendResponseHeaders(200, 0);
      OutputStream out = exchange.getResponseBody();
      if (path.length == 3) {
        // Ids follow the count (thread_0, thread_1 and so on) and stay unique because threads are
        // never removed.
        String threadId = "thread_" + threads.size();
        threads.put(threadId, new ArrayList<>());
        out.write(JSON.writeValueAsBytes(Map.of("id", threadId)));
      } else if (!run) {
        threads.get(path[3]).add((String) body.get("content"));
        out.write(JSON.writeValueAsBytes(body));
      } else {
        List<String> messages = threads.get(path[3]);
        // The lookbehind split keeps each space with the word before it, so "Question 2: And YDA?"
        // gives "Question ", "2: ", "And " and "YDA?".
        for (String word : ("Question " + messages.size() + ": " + messages.get(messages.size() - 1)).split("(?<= )")) {
          Map<?, ?> delta = Map.of("content", List.of(Map.of("text", Map.of("value", word))));
          String data = JSON.writeValueAsString(Map.of("object", "thread.message.delta", "delta", delta));
          out.write(("event: thread.message.delta\ndata: " + data + "\n\n").getBytes(StandardCharsets.UTF_8));
          out.flush();
        }
        // This line doesn't start with data: {, so the client's filter drops it.
        out.write("event: done\ndata: [DONE]\n\n".getBytes());
      }
      exchange.close();
    });
    server.start();
    return server;
  }

  public static void main(String[] args) throws IOException {
    start(Integer.parseInt(args[0]));
  }
}
