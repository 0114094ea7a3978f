/*
 * Starts OpenAiAssistantsStub on a free port once for the class and points
 * spring.ai.openai.base-url at it. The tests then check the answers given through a RagAssistant
 * over the whole-answer generator and through the streaming assistant bean.
 */
package example;

import ai.yda.framework.core.assistant.RagAssistant;
import ai.yda.framework.core.assistant.StreamingRagAssistant;
import ai.yda.framework.rag.core.model.RagRequest;
import ai.yda.framework.rag.core.model.RagResponse;
import ai.yda.framework.rag.generator.assistant.openai.OpenAiAssistantGenerator;

import java.io.IOException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.annotation.DirtiesContext;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import stubs.OpenAiAssistantsStub;

import static org.assertj.core.api.Assertions.assertThat;

// A new context, and so a new session, for each test.
@SpringBootTest
@DirtiesContext(classMode = DirtiesContext.ClassMode.AFTER_EACH_TEST_METHOD)
class ExampleApplicationTest {

  static int port;

  @Autowired
  OpenAiAssistantGenerator generator;

  @Autowired
  StreamingRagAssistant streamingAssistant;

  @BeforeAll
  static void start() throws IOException {
    // Port 0 lets the system choose a free port; the property supplier reads it lazily, after this
    // method has run.
    port = OpenAiAssistantsStub.start(0).getAddress().getPort();
  }

  @DynamicPropertySource
  static void openAi(DynamicPropertyRegistry registry) {
    registry.add("spring.ai.openai.base-url", () -> "http://localhost:" + port);
  }

  @Test
  void wholeAnswersContinueTheSessionsThread() {
    RagAssistant assistant = new RagAssistant(generator);
    // The server numbers each answer by its thread's message count, so the 2 in the second answer
    // shows that the second request reused the first one's thread.
    assertThat(assistant.assist(new RagRequest("What is RAG?")).getResult()).isEqualTo("Question 1: What is RAG?");
    assertThat(assistant.assist(new RagRequest("And YDA?")).getResult()).isEqualTo("Question 2: And YDA?");
  }

  @Test
  void streamsPiecesInANewSessionsThread() {
    // The answer is split after each space, and the 1 shows that this test's fresh context began a
    // new thread.
    assertThat(streamingAssistant.streamAssistance(new RagRequest("What is RAG?")).map(RagResponse::getResult).toIterable())
        .containsExactly("Question ", "1: ", "What ", "is ", "RAG?");
  }
}
