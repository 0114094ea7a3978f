/*
 * Unchecked exception that wraps an I/O failure under a fixed message.
 */
package ai.yda.framework.rag.retriever.filesystem.exception;

public class FileReadException extends RuntimeException {

    public FileReadException(Throwable cause) {
        super("Failed to read file", cause);
    }
}
