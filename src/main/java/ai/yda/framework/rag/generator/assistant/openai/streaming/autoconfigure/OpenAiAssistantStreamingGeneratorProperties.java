/*
 * Binds the assistant id from properties under the prefix below, so the auto-configuration can
 * pass it to the generator.
 */
package ai.yda.framework.rag.generator.assistant.openai.streaming.autoconfigure;

import lombok.Getter;
import lombok.Setter;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(OpenAiAssistantStreamingGeneratorProperties.CONFIG_PREFIX)
public class OpenAiAssistantStreamingGeneratorProperties {

  public static final String CONFIG_PREFIX = "ai.yda.framework.rag.generator.assistant.openai.streaming";

  /**
   * This field has no default, so it stays null if the property is unset.
   */
  @Getter
  @Setter
  private String assistantId;

}
