/*
 * Serializes keys and their int values into a flat trie of 32-bit words in a TrieBuffer. Keys must
 * be sorted so that equal bytes at a level are adjacent and a key ending at a level comes first.
 * Each call writes one node, then builds the node's subtrees in a separate buffer that is appended
 * after it, so each child's position is known before the child is written. A positive first word
 * marks a select node that branches on one byte; a non-positive one marks a scan node over shared
 * bytes. Links are negated absolute word positions, so nodeOffset must be the word index where
 * writer's first word lands.
 */
package app.core;

import app.logging.Logger;
import app.trie.TrieBuffer;
import app.trie.TrieKey;

import java.util.ArrayList;

public abstract class BinaryTrieWriter {
    /**
     * Requires a non-empty range in which no key is shorter than level. If either condition fails,
     * Logger.failRequirement is called and nothing is written.
     */
    public static void writeTrieNode(long nodeOffset, TrieBuffer writer, int level, ArrayList keys, int keysFrom, int keysTo, ArrayList values) {
        if (keysFrom < keysTo) {
            for (int i = keysFrom; i < keysTo; i++) {
                if (((TrieKey) keys.get(i)).size() < level) {
                    Logger.failRequirement("Failed requirement.");
                    return;
                }
            }

            TrieKey firstKey = (TrieKey) keys.get(keysFrom);
            TrieKey lastKey = (TrieKey) keys.get(keysTo - 1);
            int baseValue;
            // Only the first key can end exactly at this level. Its value becomes the node's base
            // value and the key leaves the range; otherwise the base value is -1.
            if (level == firstKey.size()) {
                baseValue = ((Number) values.get(keysFrom)).intValue();
                keysFrom++;
                firstKey = (TrieKey) keys.get(keysFrom);
            } else {
                baseValue = -1;
            }

            if (firstKey.getByte(level) != lastKey.getByte(level)) {
                // Select node: one branch per distinct byte at this level.
                int rangeCount = 1;
                for (int i = keysFrom + 1; i < keysTo; i++) {
                    if (((TrieKey) keys.get(i - 1)).getByte(level) != ((TrieKey) keys.get(i)).getByte(level)) {
                        ++rangeCount;
                    }
                }

                // The word index where children start is the words already in writer, plus
                // writer's start, plus 2 header words, rangeCount labels and rangeCount entries.
                // With nodeOffset 0, an empty writer and two ranges, this is word 6.
                long offset = writer.size / 4L + nodeOffset + 2 + rangeCount * 2;
                writer.writeInt(rangeCount);
                writer.writeInt(baseValue);

                for (int i = keysFrom; i < keysTo; i++) {
                    byte keyThis = ((TrieKey) keys.get(i)).getByte(level);
                    if (i == keysFrom || keyThis != ((TrieKey) keys.get(i - 1)).getByte(level)) {
                        writer.writeInt(keyThis & 255);
                    }
                }

                TrieBuffer subWriter = new TrieBuffer();
                int rangeEnd;
                for (int rangeStart = keysFrom; rangeStart < keysTo; rangeStart = rangeEnd) {
                    byte firstPartialKey = ((TrieKey) keys.get(rangeStart)).getByte(level);
                    rangeEnd = keysTo;
                    for (int i = rangeStart + 1; i < keysTo; i++) {
                        if (firstPartialKey != ((TrieKey) keys.get(i)).getByte(level)) {
                            rangeEnd = i;
                            break;
                        }
                    }

                    if (rangeStart + 1 == rangeEnd && level + 1 == ((TrieKey) keys.get(rangeStart)).size()) {
                        writer.writeInt(((Number) values.get(rangeStart)).intValue());
                    } else {
                        // subWriter.size counts bytes, so size/4 is the words that earlier
                        // siblings' subtrees already took; the negated sum is this child's
                        // absolute position.
                        writer.writeInt((int) (subWriter.size / 4L + offset) * -1);
                        writeTrieNode(offset, subWriter, level + 1, keys, rangeStart, rangeEnd, values);
                    }
                }

                writer.writeAll(subWriter);
                return;
            }

            // Scan node: all keys share a common prefix at this level.
            int minKeyEndLength = Math.min(firstKey.size(), lastKey.size());
            int prefixLength = 0;
            for (int j = level; j < minKeyEndLength && firstKey.getByte(j) == lastKey.getByte(j); ++j) {
                ++prefixLength;
            }

            // Two header words, prefixLength byte words and one entry word come before the child.
            // For keys ab and ac at level 0 with nodeOffset 0, prefixLength is 1, the child select
            // node starts at word 4, and the entry holds -4.
            long offset = writer.size / 4L + nodeOffset + 2 + prefixLength + 1L;
            writer.writeInt(-prefixLength);
            writer.writeInt(baseValue);

            int prefixEnd = level + prefixLength;
            for (int i = level; i < prefixEnd; i++) {
                writer.writeInt(firstKey.getByte(i) & 255);
            }

            if (keysFrom + 1 == keysTo) {
                if (prefixEnd == ((TrieKey) keys.get(keysFrom)).size()) {
                    writer.writeInt(((Number) values.get(keysFrom)).intValue());
                    return;
                }
                Logger.failCheck("Check failed.");
                return;
            }

            TrieBuffer subWriter = new TrieBuffer();
            writer.writeInt((int) (subWriter.size / 4L + offset) * -1);
            writeTrieNode(offset, subWriter, prefixEnd, keys, keysFrom, keysTo, values);
            writer.writeAll(subWriter);
            return;
        }

        Logger.failRequirement("Failed requirement.");
    }
}
