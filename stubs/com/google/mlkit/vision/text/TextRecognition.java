// Stand-in for ML Kit's com.google.mlkit.vision.text.TextRecognition: its recognizer hands the image
// file to Debian's tesseract-ocr (English, for the Latin-script options) and reads back its TSV.
package com.google.mlkit.vision.text;

import android.graphics.Rect;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.common.InputImage;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TextRecognition {
  private TextRecognition() {}

  /**
   * The options are ignored and every script gets the same tesseract run, unlike ML Kit, where the
   * options choose the recognizer's script model.
   */
  public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
    return new TesseractRecognizer();
  }

  private static final class TesseractRecognizer implements TextRecognizer {
    @Override
    public Task<Text> process(InputImage image) {
      TaskCompletionSource<Text> source = new TaskCompletionSource<>();
      new Thread(() -> {
        Text text;
        try {
          // An image made from a bitmap has no file path. ProcessBuilder then throws
          // NullPointerException, which fails the task, unlike ML Kit, which reads the bitmap's
          // pixels.
          text = recognize(image.getFilePath());
        } catch (Exception e) {
          source.setException(e);
          return;
        }
        source.setResult(text);
      }, "text-recognizer").start();
      return source.getTask();
    }

    // Each call runs its own tesseract process, so nothing is held between calls.
    @Override
    public void close() {}

    private static Text recognize(String path) throws IOException, InterruptedException {
      Process process =
          new ProcessBuilder("tesseract", path, "stdout", "-l", "eng", "tsv").start();
      List<String[]> rows = new ArrayList<>();
      try (BufferedReader out = new BufferedReader(
          new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
        for (String row = out.readLine(); row != null; row = out.readLine()) {
          rows.add(row.split("\t", 12));
        }
      }
      String errors = new String(process.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
      if (process.waitFor() != 0) {
        throw new IOException("tesseract failed: " + errors.trim());
      }
      // TSV levels: 2 block, 4 line (with its box), 5 word (with its text and 0..100 confidence).
      Map<String, List<Text.Line>> blocks = new LinkedHashMap<>();
      for (int i = 0; i < rows.size(); i++) {
        String[] line = rows.get(i);
        if (!line[0].equals("4")) {
          continue;
        }
        StringBuilder words = new StringBuilder();
        List<Text.Element> elements = new ArrayList<>();
        for (int j = i + 1; j < rows.size() && rows.get(j)[0].equals("5"); j++) {
          String[] word = rows.get(j);
          String wordText = word.length > 11 ? word[11].trim() : "";
          if (wordText.isEmpty()) {
            continue;
          }
          if (words.length() > 0) {
            words.append(' ');
          }
          words.append(wordText);
          elements.add(new Text.Element(Float.parseFloat(word[10]) / 100f));
        }
        if (elements.isEmpty()) {
          continue;
        }
        int left = Integer.parseInt(line[6]);
        int top = Integer.parseInt(line[7]);
        Rect box = new Rect(
            left, top, left + Integer.parseInt(line[8]), top + Integer.parseInt(line[9]));
        blocks.computeIfAbsent(line[2], block -> new ArrayList<>())
            .add(new Text.Line(words.toString(), box, elements));
      }
      List<Text.TextBlock> textBlocks = new ArrayList<>();
      for (List<Text.Line> lines : blocks.values()) {
        textBlocks.add(new Text.TextBlock(lines));
      }
      return new Text(textBlocks);
    }
  }
}
