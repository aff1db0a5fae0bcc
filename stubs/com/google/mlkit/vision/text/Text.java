// Stand-in for ML Kit's com.google.mlkit.vision.text.Text: recognised blocks, their lines and words.
package com.google.mlkit.vision.text;

import android.graphics.Rect;
import java.util.List;

/**
 * Unlike ML Kit's Text, this has no getText for the whole recognised string.
 */
public class Text {
  private final List<TextBlock> blocks;

  public Text(List<TextBlock> blocks) {
    this.blocks = blocks;
  }

  public List<TextBlock> getTextBlocks() {
    return blocks;
  }

  public static class TextBlock {
    private final List<Line> lines;

    public TextBlock(List<Line> lines) {
      this.lines = lines;
    }

    public List<Line> getLines() {
      return lines;
    }
  }

  public static class Line {
    private final String text;
    private final Rect boundingBox;
    private final List<Element> elements;

    public Line(String text, Rect boundingBox, List<Element> elements) {
      this.text = text;
      this.boundingBox = boundingBox;
      this.elements = elements;
    }

    public String getText() {
      return text;
    }

    public Rect getBoundingBox() {
      return boundingBox;
    }

    public List<Element> getElements() {
      return elements;
    }
  }

  /**
   * Unlike ML Kit's Element, this carries no text or bounding box.
   */
  public static class Element {
    private final float confidence;

    public Element(float confidence) {
      this.confidence = confidence;
    }

    public float getConfidence() {
      return confidence;
    }
  }
}
