/*
 * Holds the assistant id, bound from configuration under CONFIG_PREFIX.
 */
package ai.yda.framework.rag.generator.assistant.openai.autoconfigure;

import lombok.Getter;
import lombok.Setter;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(OpenAiAssistantGeneratorProperties.CONFIG_PREFIX)
public class OpenAiAssistantGeneratorProperties {

    public static final String CONFIG_PREFIX = "ai.yda.framework.rag.generator.assistant.openai";

    /**
     * Lombok generates the setter that Spring's property binding uses. The getter supplies the
     * value to the generator bean.
     */
    @Getter
    @Setter
    private String assistantId;

}
