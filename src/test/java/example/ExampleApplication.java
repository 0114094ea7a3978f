/*
 * Runs a Spring Boot application whose session is one in-memory map shared by both session beans,
 * so the plain and the reactive provider see the same stored thread id. main passes each
 * non-option command-line argument to the StreamingRagAssistant bean and prints the pieces of its
 * answer as they arrive, one line per question.
 */
package example;

import ai.yda.framework.core.assistant.StreamingRagAssistant;
import ai.yda.framework.rag.core.model.RagRequest;
import ai.yda.framework.session.core.ReactiveSessionProvider;
import ai.yda.framework.session.core.SessionProvider;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import reactor.core.publisher.Mono;

import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;

/**
 * Uses the library with one in-memory map as the user's session; prints the answer to each argument.
 */
@SpringBootApplication
public class ExampleApplication {

  private final Map<String, Object> session = new ConcurrentHashMap<>();

  @Bean
  SessionProvider sessionProvider() {
    return new SessionProvider() {
      public void put(String key, Object value) {
        session.put(key, value);
      }

      public Optional<Object> get(String key) {
        return Optional.ofNullable(session.get(key));
      }
    };
  }

  @Bean
  ReactiveSessionProvider reactiveSessionProvider() {
    return new ReactiveSessionProvider() {
      public Mono<Void> put(String key, Object value) {
        return Mono.fromRunnable(() -> session.put(key, value));
      }

      public Mono<Object> get(String key) {
        // fromSupplier completes empty when the key is absent, and that is what makes a streaming
        // generator create a new thread.
        return Mono.fromSupplier(() -> session.get(key));
      }
    };
  }

  public static void main(String[] args) {
    ConfigurableApplicationContext context = SpringApplication.run(ExampleApplication.class, args);
    for (String question : context.getBean(ApplicationArguments.class).getNonOptionArgs()) {
      // blockLast waits for the last piece, so answers never interleave and the newline follows
      // each one.
      context.getBean(StreamingRagAssistant.class).streamAssistance(new RagRequest(question))
          .doOnNext(piece -> System.out.print(piece.getResult()))
          .blockLast();
      System.out.println();
    }
  }
}
