/*
 * Extracts all text from a PDF file with PDFBox and turns read failures into an unchecked
 * exception.
 */
package ai.yda.framework.rag.retriever.filesystem.util;

import ai.yda.framework.rag.retriever.filesystem.exception.FileReadException;

import java.io.File;
import java.io.IOException;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

public final class FileUtil {

    public static String readPdf(File file) {
        // Try-with-resources closes the loaded document even when text extraction throws.
        try (PDDocument document = Loader.loadPDF(file)) {
            return new PDFTextStripper().getText(document);
        } catch (IOException exception) {
            throw new FileReadException(exception);
        }
    }

    private FileUtil() {
    }
}
