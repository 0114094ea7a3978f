/*
 * Checks FileUtil.readPdf on files made in a JUnit temporary directory. A one-page PDF built with
 * PDFBox must read back as its text, and a plain text file must throw FileReadException whose
 * cause is an IOException.
 */
package ai.yda.framework.rag.retriever.filesystem.util;

import ai.yda.framework.rag.retriever.filesystem.exception.FileReadException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

class FileUtilTest {

  @TempDir
  Path dir;

  @Test
  void readsThePdfsText() throws IOException {
    File pdf = dir.resolve("report.pdf").toFile();
    try (PDDocument document = new PDDocument()) {
      PDPage page = new PDPage();
      document.addPage(page);
      // The content stream must be closed before save, or the drawn text is not written into the
      // page.
      try (PDPageContentStream content = new PDPageContentStream(document, page)) {
        content.beginText();
        // A Standard 14 font needs no embedded font file.
        content.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 12);
        content.showText("Retrieval first");
        content.endText();
      }
      document.save(pdf);
    }
    // Newlines are ignored because the extracted text may end the line with a line break.
    assertThat(FileUtil.readPdf(pdf)).isEqualToIgnoringNewLines("Retrieval first");
  }

  @Test
  void fileThatIsNoPdfThrowsWithTheCause() throws IOException {
    File text = Files.writeString(dir.resolve("notes.txt"), "plain text").toFile();
    assertThatThrownBy(() -> FileUtil.readPdf(text)).isInstanceOf(FileReadException.class).hasCauseInstanceOf(IOException.class);
  }
}
