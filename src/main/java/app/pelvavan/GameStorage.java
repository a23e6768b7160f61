/*
 * Saves one game to a private app file and restores it as a Bundle. The file holds five
 * newline-separated lines: step, the 576 board cells with one character each, size, mode and turn.
 * saveGame overwrites the file. loadGame reads it in full and parses it into the keys step, board,
 * size, mode and turn, or returns null when fewer than five lines exist.
 */
package app.pelvavan;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

public class GameStorage {
    private static final String STORE_FILE = "pelvavan_store.bin";
    private final Context context;

    public GameStorage(Context context) {
        this.context = context;
    }

    public Bundle loadGame() {
        Bundle result = new Bundle();

        StringBuilder builder = new StringBuilder();
        // The board length is fixed at 24 by 24, which is 576 cells, whatever the saved size value
        // is.
        int[] board = new int[24 * 24];
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(context.openFileInput(STORE_FILE), StandardCharsets.UTF_8));
            int c;
            while ((c = bufferedReader.read()) != -1) {
                builder.append((char) c);
            }
            Log.d("DEBUG", "read game");
        } catch (IOException e) {
            // On a first launch with no saved file, FileNotFoundException (an IOException) lands
            // here, so the builder stays empty and the parse below returns null.
            Log.e("RecordManager", Objects.requireNonNull(e.getMessage()));
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    Log.e("RecordManager", Objects.requireNonNull(e.getMessage()));
                }
            }
        }
        //parse result
        try {
            String saved = builder.toString();
            Log.d("DEBUG", "saved:" + saved);
            // An empty string splits into one empty element, so an empty file fails the length
            // check.
            String[] lines = saved.split("\n");
            Log.d("DEBUG", "lines length:" + lines.length);

            if (lines.length < 5) {
                return null;
            }

            String strStep = lines[0];
            String strBoard = lines[1];
            String strSize = lines[2];
            String strMode = lines[3];
            String strTurn = lines[4];

            result.putInt("step", Integer.parseInt(strStep));
            for (int i = 0; i < 24 * 24; i++) {
                // Cell i is the i-th character of the board line, so each stored cell value must
                // be a single digit.
                board[i] = Integer.parseInt(strBoard.substring(i, i + 1));
            }
            result.putIntArray("board", board);
            result.putInt("size", Integer.parseInt(strSize));
            result.putInt("mode", Integer.parseInt(strMode));
            result.putInt("turn", Integer.parseInt(strTurn));
        } catch (NullPointerException n) {
            // Only a NullPointerException during parsing is turned into a null result.
            result = null;
        }
        return result;
    }

    public void saveGame(int step, int[] board, int size, int mode, int turn) {
        BufferedWriter bufferedWriter = null;
        try {
            // MODE_PRIVATE truncates any earlier file, so only the latest game is kept.
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(context.openFileOutput(STORE_FILE, Context.MODE_PRIVATE), StandardCharsets.UTF_8));
            bufferedWriter.write(String.valueOf(step));
            bufferedWriter.write("\n");
            // Cells are written with no separator to match the reader's one-character-per-cell
            // parse, so each value must stay within 0 to 9.
            for (int i = 0; i < 24 * 24; i++) {
                bufferedWriter.write(String.valueOf(board[i]));
            }
            bufferedWriter.write("\n");
            bufferedWriter.write(String.valueOf(size));
            bufferedWriter.write("\n");
            bufferedWriter.write(String.valueOf(mode));
            bufferedWriter.write("\n");
            bufferedWriter.write(String.valueOf(turn));
            Log.d("DEBUG", "saved game");
        } catch (IOException e) {
            Log.e("RecordManager", Objects.requireNonNull(e.getMessage()));
        } finally {
            if (bufferedWriter != null) {
                try {
                    // Closing flushes the buffered text, and until then it may not have reached
                    // the file.
                    bufferedWriter.close();
                } catch (IOException e) {
                    Log.e("RecordManager", Objects.requireNonNull(e.getMessage()));
                }
            }
        }
    }

}
