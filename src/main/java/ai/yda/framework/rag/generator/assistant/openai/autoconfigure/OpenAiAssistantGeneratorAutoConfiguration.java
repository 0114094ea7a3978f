/*
 * Spring Boot auto-configuration that binds the assistant id and the OpenAI connection settings
 * from application configuration. It combines them with a SessionProvider bean taken from the
 * context into one OpenAiAssistantGenerator bean.
 */
package ai.yda.framework.rag.generator.assistant.openai.autoconfigure;

import ai.yda.framework.rag.generator.assistant.openai.OpenAiAssistantGenerator;
import ai.yda.framework.session.core.SessionProvider;

import org.springframework.ai.autoconfigure.openai.OpenAiConnectionProperties;
import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;

@AutoConfiguration
@EnableConfigurationProperties({OpenAiAssistantGeneratorProperties.class, OpenAiConnectionProperties.class})
public class OpenAiAssistantGeneratorAutoConfiguration {

    @Bean
    public OpenAiAssistantGenerator openAiGenerator(
            OpenAiAssistantGeneratorProperties assistantGeneratorProperties,
            OpenAiConnectionProperties openAiProperties,
            SessionProvider sessionProvider) {
        // The base URL and API key come from Spring AI's shared OpenAI connection properties. The
        // assistant id comes from this framework's own prefix. Context startup fails if no
        // SessionProvider bean exists.
        return new OpenAiAssistantGenerator(openAiProperties.getBaseUrl(), openAiProperties.getApiKey(), assistantGeneratorProperties.getAssistantId(), sessionProvider);
    }
}
