/*
 * Registers a StreamingRagAssistant bean built around whichever StreamingRag bean the application
 * context provides.
 */
package ai.yda.framework.assistant.rag.autoconfigure;

import ai.yda.framework.core.assistant.StreamingRagAssistant;
import ai.yda.framework.rag.core.StreamingRag;
import ai.yda.framework.rag.core.model.RagRequest;
import ai.yda.framework.rag.core.model.RagResponse;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.context.annotation.Bean;

// @AutoConfiguration Annotation, um eine Spring-Boot-Autokonfiguration zu erstellen.
@AutoConfiguration
public class StreamingRagAssistantAutoConfiguration {

    /**
     * Spring resolves the parameter by its generic type, so context startup fails unless exactly
     * one matching StreamingRag bean, or a primary one, exists.
     */
    @Bean
    public StreamingRagAssistant streamingRagAssistant(StreamingRag<RagRequest, RagResponse> streamingRag) {
        // The assistant delegates to the injected streamingRag.
        return new StreamingRagAssistant(streamingRag);
    }
}
