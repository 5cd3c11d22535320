/*
 * Tests Solution's board builder. Standards 0, 1 and 2 mean sides 8, 10 and 12 with 6, 7 and 8
 * words. getBoard may return null on a try, but at least one of ten tries must give a board. Each
 * word's cells, from getArrayList as row*side+col indices, must step right, down or down-right,
 * with the first word down-right. These cells must equal getAllPositon's keys and be the board's
 * only non-zero cells. The second test expects null for wrong word counts, an unknown standard, a
 * word longer than the side or words that cannot fit.
 */
package com.meldavio.word_search.model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SolutionTest {

    /** Each word runs right, down or (the first) down-right, inside the board; other cells stay 0. */
    @Test
    public void placesEveryWordAlongALine() {
        String[] all = {"PEACOCK", "BISON", "COBRA", "CHICKEN", "JAGUAR", "PARROT", "CHEETAH", "DOLPHIN"};
        for (int standard = 0; standard < 3; standard++) {
            // Side length: 8, 10 or 12.
            int row = 8 + 2 * standard;
            // Word count: 6, 7 or 8.
            ArrayList<String> words = new ArrayList<>(Arrays.asList(all).subList(0, 6 + standard));
            int made = 0;
            for (int k = 0; k < 10; k++) {
                Solution solution = new Solution();
                char[][] board = solution.getBoard(standard, words, Solution.EASY);
                if (board == null) continue;
                made++;
                List<ArrayList<Integer>> places = solution.getArrayList(row);
                Set<Integer> covered = new HashSet<>();
                for (int w = 0; w < words.size(); w++) {
                    List<Integer> p = places.get(w);
                    // With side 8, a step of 1 is right, 8 is down and 9 is down-right.
                    int step = p.get(1) - p.get(0);
                    assertTrue(w == 0 ? step == row + 1 : step == 1 || step == row || step == row + 1);
                    // A down word keeps its column; any other word's column grows by length − 1.
                    // With side 8, a five-letter word placed right from cell 10 ends at 14, and
                    // column 6 − 2 = 4. A word wrapping past the edge would fail this check.
                    assertEquals(step == row ? 0 : p.size() - 1, p.get(p.size() - 1) % row - p.get(0) % row);
                    for (int i = 0; i < words.get(w).length(); i++) {
                        assertEquals(p.get(0) + i * step, (int) p.get(i));
                        assertEquals(words.get(w).charAt(i), board[p.get(i) / row][p.get(i) % row]);
                    }
                    covered.addAll(p);
                }
                assertEquals(covered, solution.getAllPositon().keySet());
                for (int c = 0; c < row * row; c++) {
                    assertEquals(covered.contains(c), board[c / row][c % row] != 0);
                }
            }
            assertTrue(made > 0);
        }
    }

    @Test
    public void givesNoBoardForWrongWordsOrWhenAWordFindsNoPlace() throws Exception {
        Solution solution = new Solution();
        List<String> six = Arrays.asList("BISON", "COBRA", "CHICKEN", "JAGUAR", "PARROT", "CHEETAH");
        // EIGHT needs six words, so five are refused, and TEN needs seven, so six are refused.
        assertNull(solution.getBoard(Solution.EIGHT, new ArrayList<>(six.subList(0, 5)), Solution.EASY));
        assertNull(solution.getBoard(Solution.TEN, new ArrayList<>(six), Solution.EASY));
        assertNull(solution.getBoard(5, new ArrayList<>(six), Solution.EASY));
        ArrayList<String> tooLong = new ArrayList<>(six);
        tooLong.set(0, "ALLIGATOR");
        // ALLIGATOR has nine letters, more than the eight-cell side.
        assertNull(solution.getBoard(Solution.EIGHT, tooLong, Solution.EASY));
        // The first word fills the diagonal, so every row and column is left with an A in it.
        final List<String> full = Arrays.asList("AAAAAAAA", "BBBBBBBB", "CCCCCCCC", "DDDDDDDD", "EEEEEEEE", "FFFFFFFF");
        // A one-element array lets the lambda hand the result back.
        final char[][][] board = {{}};
        // The board is built on a daemon thread, and the join waits at most 10 s, so a search that
        // never ends fails the test instead of hanging it.
        Thread placing = new Thread(() -> board[0] = new Solution().getBoard(Solution.EIGHT, new ArrayList<>(full), Solution.EASY));
        placing.setDaemon(true);
        placing.start();
        placing.join(10000);
        assertFalse(placing.isAlive());
        assertNull(board[0]);
    }
}
