/*
 * Writes song notes to external storage as a plain-text PDF. The constructor splits the text into
 * lines, works out how many 56-line pages are needed and fixes the output file. createPdf then
 * sets up an A4 document, has createPage draw the lines page by page, and writes the result to
 * that file if storage is mounted. A toast reports either the saved path or the error.
 */
package com.welromex.hindisongschords.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.Build;
import android.os.Environment;
import android.print.PrintAttributes;
import android.print.pdf.PrintedPdfDocument;
import android.support.annotation.RequiresApi;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PdfCreator {

    private Context context;
    private int pageNumber;
    private String[] notes;
    private File filePath;

    public PdfCreator(Context context, String notes, String title) {
        this.context = context;
        this.notes = notes.split("\n");
        // Each page holds 56 lines, rounded up. For example, 120 lines gives ceil(120/56) = 3
        // pages holding 56, 56 and 8 lines. An empty string still splits into one empty line, so
        // at least one page is always made.
        pageNumber = (int) Math.ceil((double) this.notes.length / 56);

        String pdfName = title + ".pdf";
        String directoryPath = Environment.getExternalStorageDirectory() + "/Hindi Songs Chords";
        File directory = new File(directoryPath);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        filePath = new File(directory, pdfName);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void createPdf() {
        //New Print Attribute
        PrintAttributes.Builder builder = new PrintAttributes.Builder();
        builder.setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setMinMargins(new PrintAttributes.Margins(200, 200, 200, 200));

        //Create new pdf document
        PrintedPdfDocument printedPdfDocument = new PrintedPdfDocument(context.getApplicationContext(), builder.build());
        // Pages must be started and finished before writeTo, because only finished pages are part
        // of the written document.
        createPage(pageNumber, printedPdfDocument);

        //Write to file
        if (isExternalStorageWritable()) {
            // Try-with-resources closes the stream whether writing succeeds or throws. When
            // storage is not mounted, nothing is written and no message is shown.
            try (FileOutputStream outputStream = new FileOutputStream(filePath)) {
                printedPdfDocument.writeTo(outputStream);
                Toast.makeText(context, "PDF Saved in " + filePath, Toast.LENGTH_LONG).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(context, "Something wrong: " + e.toString(), Toast.LENGTH_LONG).show();
            }
        }
        // Runs whether or not the file was written, which releases the document in every case.
        printedPdfDocument.close();
    }

    //Start new page
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void createPage(int page, PrintedPdfDocument printedPdfDocument) {
        // index is kept outside the page loop, so each page starts at the first line the previous
        // page did not draw. For example, page 2 draws indices 56 to 111.
        int index = 0;
        for (int i = 1; i <= page; i++) {
            PdfDocument.Page pdfPage = printedPdfDocument.startPage(i);
            Canvas canvas = pdfPage.getCanvas();
            Paint paint = new Paint();
            int x = printedPdfDocument.getPageContentRect().left;
            // y restarts at 0 on every page. Before each draw it grows by one line height (descent
            // minus the negative ascent), so the first baseline sits one line below the top.
            int y = 0;

            for (; index < notes.length && index < (i * 56); index++) {
                y += paint.descent() - paint.ascent();
                canvas.drawText(notes[index], x, y, paint);
            }
            printedPdfDocument.finishPage(pdfPage);
        }
    }

    //Check if external storage is writable
    public boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts as writable; a read-only mount returns false.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    // Get file path
    public File getFilePath() {
        return filePath;
    }
}
