// Stand-in for Android's PDF renderer (host code that Robolectric lacks): a Robolectric shadow of
// android.graphics.pdf.PdfDocument, registered in src/test/resources/robolectric.properties. It
// renders nothing: writeTo writes, page by page, the text that each page's canvas drew, one string a
// line, so that a report's content can be read.

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.pdf.PdfDocument;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {
  @RealObject private PdfDocument realDocument;
  private final List<String> pages = new ArrayList<>();

  @Implementation
  protected long nativeCreateDocument() {
    return 1;
  }

  @Implementation
  protected static long nativeStartPage(
      long document, int width, int height, int left, int top, int right, int bottom) {
    return 1;
  }

  @Implementation
  protected void finishPage(PdfDocument.Page page) {
    ShadowLegacyCanvas canvas = Shadow.extract(page.getCanvas());
    StringBuilder text = new StringBuilder();
    for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
      text.append(canvas.getDrawnTextEvent(i).text).append('\n');
    }
    pages.add(text.toString());
    reflector(PdfDocumentReflector.class, realDocument).finishPage(page);
  }

  @Implementation
  protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
    for (int i = 0; i < pages.size(); i++) {
      out.write(("--- page " + (i + 1) + " ---\n" + pages.get(i)).getBytes(StandardCharsets.UTF_8));
    }
  }

  @ForType(PdfDocument.class)
  interface PdfDocumentReflector {
    @Direct
    void finishPage(PdfDocument.Page page);
  }

  /** The page's canvas has no native side to release. */
  @Implements(PdfDocument.Page.class)
  public static class ShadowPage {
    @Implementation
    protected void finish() {}
  }
}
