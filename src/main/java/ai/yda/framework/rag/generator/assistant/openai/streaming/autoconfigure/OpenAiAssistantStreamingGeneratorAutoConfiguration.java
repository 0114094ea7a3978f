/*
 * Registers a streaming OpenAI assistant generator with Spring Boot auto-configuration, building
 * it from the shared OpenAI connection settings (base URL and API key), the configured assistant
 * id and a reactive session provider from the context. Enabling both property classes binds them
 * and makes them injectable into the bean method.
 */
package ai.yda.framework.rag.generator.assistant.openai.streaming.autoconfigure;

import ai.yda.framework.rag.generator.assistant.openai.streaming.OpenAiAssistantStreamingGenerator;
import ai.yda.framework.session.core.ReactiveSessionProvider;

import org.springframework.ai.autoconfigure.openai.OpenAiConnectionProperties;
import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.web.client.RestClient;

@AutoConfiguration
@EnableConfigurationProperties({
    OpenAiAssistantStreamingGeneratorProperties.class,
    OpenAiConnectionProperties.class
})
public class OpenAiAssistantStreamingGeneratorAutoConfiguration {

  // This bean has no condition, so it is created whenever this configuration applies, and context
  // startup fails if no ReactiveSessionProvider bean exists.
  @Bean
  public OpenAiAssistantStreamingGenerator openAiStreamingGenerator(
      OpenAiAssistantStreamingGeneratorProperties assistantGeneratorProperties,
      OpenAiConnectionProperties openAiProperties,
      ReactiveSessionProvider sessionProvider) {
    return new OpenAiAssistantStreamingGenerator(
        openAiProperties.getBaseUrl(), openAiProperties.getApiKey(), assistantGeneratorProperties.getAssistantId(), sessionProvider);
  }

  // The builder is registered only when the context holds no other RestClient.Builder bean.
  @Bean
  @ConditionalOnMissingBean
  public RestClient.Builder restClientBuilder() {
    return RestClient.builder();
  }

}
