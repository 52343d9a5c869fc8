/*
 * Models a rune deck as a list of strings, each the theme prefix read at construction plus a
 * number, with "img0" as the optional blank rune. The Context constructor reads settings into the
 * static onlyUpper and blankRune flags and fills entries 1 to 24. It then adds 25 to 39 unless
 * onlyUpper is set, and "img0" if blankRune is set. Draws pick a uniform random index, remove the
 * entry with its paired partner through removeDublicate, and queue the number for statistics on
 * one shared background thread. putBack restores a pair; removeReversed strips entries above 24
 * and marks the deck so later putBack calls keep them out.
 */
package com.zennetro.odinrunedivination;

import android.content.Context;

import com.zennetro.odinrunedivination.app.AppMain;
import com.zennetro.odinrunedivination.theme.StylingHelper;
import com.zennetro.odinrunedivination.utils.ExtensionsKt;
import com.zennetro.odinrunedivination.utils.SharedHelper;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class RunesArray extends ArrayList<String> {

    /*
     * Использование:
     * getRandom() - выдает случаную руну
     * removeDublicate({порядковый_номер_руны_в_массиве}) - удаляет обрашную и прямую руну (одна и та же руна, только в обратном значении)
     * size() - вывод текущего колличества рун в массие
     * */

    // класс констант, отвечающих за тип отображаемых рун
    public static class VisualRuneType {

        public static final int TYPE_STANDARD = 0;
        public static final int TYPE_CLASSIC = 1;
        public static final int TYPE_MODERN = 2;
        public static final int TYPE_HAND = 3;

    }

    // делаем 1 класс рандом и 1 ThreadExecutor для вставки в БД на заднем фоне + префикс для использования тем
    private final Random random = new Random();
    /**
     * Static and single-threaded, so every deck in the process shares one worker, and statistic
     * writes run one at a time, in the order they were queued, off the caller's thread.
     */
    private static final Executor backgroundThread = Executors.newSingleThreadExecutor();
    /**
     * Read once per instance, and every add and every comparison in removeDublicate and addBack
     * uses this same value, so a theme change after construction does not affect an existing deck.
     * The blank entry "img0" never carries it.
     */
    private final String prefix = StylingHelper.getCurrentRunePrefix();

    public static boolean fastPick = false;

    // Переменные, используемые при гадании. Берутся из настроек
    public static boolean onlyUpper;
    /**
     * Both flags are static, so each Context construction overwrites them for every instance and
     * for getMinusForFreestyle; the int constructor leaves them untouched.
     */
    public static boolean blankRune;

    /** True once this deck holds no reversed runes: built with onlyUpper, or after removeReversed. */
    private boolean withoutReversed;

    /**
     * Fills only entries 1 to 24 and reads no settings, so withoutReversed stays false here and
     * putBack on this deck can append partners above 24.
     */
    public RunesArray(int count) {

        add(prefix + "1");
        add(prefix + "2");
        add(prefix + "3");
        add(prefix + "4");
        add(prefix + "5");
        add(prefix + "6");
        add(prefix + "7");
        add(prefix + "8");
        add(prefix + "9");
        add(prefix + "10");
        add(prefix + "11");
        add(prefix + "12");
        add(prefix + "13");
        add(prefix + "14");
        add(prefix + "15");
        add(prefix + "16");
        add(prefix + "17");
        add(prefix + "18");
        add(prefix + "19");
        add(prefix + "20");
        add(prefix + "21");
        add(prefix + "22");
        add(prefix + "23");
        add(prefix + "24");

    }

    // второй конструктор класса (читает из файла настроек)
    public RunesArray(Context context) {

        SharedHelper helper = new SharedHelper(context);

        // только прямые и пустые руны
        onlyUpper = helper.isOnlyUpperEnabled();
        blankRune = helper.isBlankEnabled();
        // The deck starts without reversed runes exactly when onlyUpper is set, so putBack later
        // strips any partner above 24 that addBack re-adds.
        withoutReversed = onlyUpper;

        add(prefix + "1");
        add(prefix + "2");
        add(prefix + "3");
        add(prefix + "4");
        add(prefix + "5");
        add(prefix + "6");
        add(prefix + "7");
        add(prefix + "8");
        add(prefix + "9");
        add(prefix + "10");
        add(prefix + "11");
        add(prefix + "12");
        add(prefix + "13");
        add(prefix + "14");
        add(prefix + "15");
        add(prefix + "16");
        add(prefix + "17");
        add(prefix + "18");
        add(prefix + "19");
        add(prefix + "20");
        add(prefix + "21");
        add(prefix + "22");
        add(prefix + "23");
        add(prefix + "24");

        // Entries 25 to 39 are the 15 partners that removeDublicate pairs with upright entries;
        // with onlyUpper on the deck has 24 entries (25 with the blank), otherwise 39 (40 with the
        // blank).
        if (!onlyUpper) {

            add(prefix + "25");
            add(prefix + "26");
            add(prefix + "27");
            add(prefix + "28");
            add(prefix + "29");
            add(prefix + "30");
            add(prefix + "31");
            add(prefix + "32");
            add(prefix + "33");
            add(prefix + "34");
            add(prefix + "35");
            add(prefix + "36");
            add(prefix + "37");
            add(prefix + "38");
            add(prefix + "39");

        }

        // The blank name has no prefix and no partner, so removeDublicate and addBack handle it in
        // their final branch.
        if (blankRune) {
            add("img0");
        }

    }

    /**
     * Takes an index that must lie between 0 and size()-1 or get throws. super.remove(num) binds
     * to remove(int index) because num is an int, so the drawn entry goes first; its partner is
     * then removed by value, so the index shift does not matter and an absent partner is a no-op.
     * Pairs, matched both ways: 1/34, 3/35, 4/36, 5/37, 6/39, 8/38, 9/25, 10/26, 16/27, 17/28,
     * 18/29, 19/30, 21/31, 22/32, 24/33.
     */
    public void removeDublicate(int num) {

        String str = this.get(num);

        if (str.equals(prefix + "1")) {

            super.remove(num);
            super.remove(prefix + "34");

        } else if (str.equals(prefix + "3")) {

            super.remove(num);
            super.remove(prefix + "35");

        } else if (str.equals(prefix + "4")) {

            super.remove(num);
            super.remove(prefix + "36");

        } else if (str.equals(prefix + "5")) {

            super.remove(num);
            super.remove(prefix + "37");

        } else if (str.equals(prefix + "6")) {

            super.remove(num);
            super.remove(prefix + "39");

        } else if (str.equals(prefix + "8")) {

            super.remove(num);
            super.remove(prefix + "38");

        } else if (str.equals(prefix + "9")) {

            super.remove(num);
            super.remove(prefix + "25");

        }  else if (str.equals(prefix + "10")) {

            super.remove(num);
            super.remove(prefix + "26");

        } else if (str.equals(prefix + "16")) {

            super.remove(num);
            super.remove(prefix + "27");
        } else if (str.equals(prefix + "17")) {

            super.remove(num);
            super.remove(prefix + "28");

        } else if (str.equals(prefix + "18")) {

            super.remove(num);
            super.remove(prefix + "29");

        } else if (str.equals(prefix + "19")) {

            super.remove(num);
            super.remove(prefix + "30");

        } else if (str.equals(prefix + "21")) {

            super.remove(num);
            super.remove(prefix + "31");

        } else if (str.equals(prefix + "22")) {

            super.remove(num);
            super.remove(prefix + "32");

        } else if (str.equals(prefix + "24")) {

            super.remove(num);
            super.remove(prefix + "33");

        } else if (str.equals(prefix + "25")) {

            super.remove(num);
            super.remove(prefix + "9");

        } else if (str.equals(prefix + "26")) {

            super.remove(num);
            super.remove(prefix + "10");

        } else if (str.equals(prefix + "27")) {

            super.remove(num);
            super.remove(prefix + "16");

        } else if (str.equals(prefix + "28")) {

            super.remove(num);
            super.remove(prefix + "17");

        } else if (str.equals(prefix + "29")) {

            super.remove(num);
            super.remove(prefix + "18");

        } else if (str.equals(prefix + "30")) {

            super.remove(num);
            super.remove(prefix + "19");

        } else if (str.equals(prefix + "31")) {

            super.remove(num);
            super.remove(prefix + "21");

        } else if (str.equals(prefix + "32")) {

            super.remove(num);
            super.remove(prefix + "22");

        } else if (str.equals(prefix + "33")) {

            super.remove(num);
            super.remove(prefix + "24");

        } else if (str.equals(prefix + "34")) {

            super.remove(num);
            super.remove(prefix + "1");

        } else if (str.equals(prefix + "35")) {

            super.remove(num);
            super.remove(prefix + "3");

        } else if (str.equals(prefix + "36")) {

            super.remove(num);
            super.remove(prefix + "4");

        } else if (str.equals(prefix + "37")) {

            super.remove(num);
            super.remove(prefix + "5");

        } else if (str.equals(prefix + "38")) {

            super.remove(num);
            super.remove(prefix + "8");

        } else if (str.equals(prefix + "39")) {

            super.remove(num);
            super.remove(prefix + "6");

        } else {

            // Entries 2, 7, 11 to 15, 20, 23, "img0" and any other unpaired string are removed
            // alone.
            super.remove(num);

        }
    }

    /**
     * Same pairing as the index version, but the entry is removed by value, so only its first
     * occurrence goes. If the entry is already absent, its partner is still removed; e.g. passing
     * prefix+"1" when 1 is gone still drops prefix+"34".
     */
    public void removeDublicate(String str) {

        if (str.equals(prefix + "1")) {

            super.remove(str);
            super.remove(prefix + "34");

        } else if (str.equals(prefix + "3")) {

            super.remove(str);
            super.remove(prefix + "35");

        } else if (str.equals(prefix + "4")) {

            super.remove(str);
            super.remove(prefix + "36");

        } else if (str.equals(prefix + "5")) {

            super.remove(str);
            super.remove(prefix + "37");

        } else if (str.equals(prefix + "6")) {

            super.remove(str);
            super.remove(prefix + "39");

        } else if (str.equals(prefix + "8")) {

            super.remove(str);
            super.remove(prefix + "38");

        } else if (str.equals(prefix + "9")) {

            super.remove(str);
            super.remove(prefix + "25");

        } else if (str.equals(prefix + "10")) {

            super.remove(str);
            super.remove(prefix + "26");

        } else if (str.equals(prefix + "16")) {

            super.remove(str);
            super.remove(prefix + "27");

        } else if (str.equals(prefix + "17")) {

            super.remove(str);
            super.remove(prefix + "28");

        } else if (str.equals(prefix + "18")) {

            super.remove(str);
            super.remove(prefix + "29");

        } else if (str.equals(prefix + "19")) {

            super.remove(str);
            super.remove(prefix + "30");

        } else if (str.equals(prefix + "21")) {

            super.remove(str);
            super.remove(prefix + "31");

        } else if (str.equals(prefix + "22")) {

            super.remove(str);
            super.remove(prefix + "32");

        } else if (str.equals(prefix + "24")) {

            super.remove(str);
            super.remove(prefix + "33");

        } else if (str.equals(prefix + "25")) {

            super.remove(str);
            super.remove(prefix + "9");

        } else if (str.equals(prefix + "26")) {

            super.remove(str);
            super.remove(prefix + "10");

        } else if (str.equals(prefix + "27")) {

            super.remove(str);
            super.remove(prefix + "16");

        } else if (str.equals(prefix + "28")) {

            super.remove(str);
            super.remove(prefix + "17");

        } else if (str.equals(prefix + "29")) {

            super.remove(str);
            super.remove(prefix + "18");

        } else if (str.equals(prefix + "30")) {

            super.remove(str);
            super.remove(prefix + "19");

        } else if (str.equals(prefix + "31")) {

            super.remove(str);
            super.remove(prefix + "21");

        } else if (str.equals(prefix + "32")) {

            super.remove(str);
            super.remove(prefix + "22");

        } else if (str.equals(prefix + "33")) {

            super.remove(str);
            super.remove(prefix + "24");

        } else if (str.equals(prefix + "34")) {

            super.remove(str);
            super.remove(prefix + "1");

        } else if (str.equals(prefix + "35")) {

            super.remove(str);
            super.remove(prefix + "3");

        } else if (str.equals(prefix + "36")) {

            super.remove(str);
            super.remove(prefix + "4");

        } else if (str.equals(prefix + "37")) {

            super.remove(str);
            super.remove(prefix + "5");

        } else if (str.equals(prefix + "38")) {

            super.remove(str);
            super.remove(prefix + "8");

        } else if (str.equals(prefix + "39")) {

            super.remove(str);
            super.remove(prefix + "6");

        } else {

            // Unpaired entries are removed by value; a string not in the list leaves it unchanged.
            super.remove(str);

        }
    }

    /**
     * Mirror of removeDublicate(String): appends the entry and, for a paired one, its partner to
     * the end of the list, e.g. prefix+"34" appends 34 then 1. It adds without checking for an
     * existing copy, so an entry already present ends up twice. Position does not affect drawing,
     * since picks use a uniform random index.
     */
    private void addBack(String str) {

        if (str.equals(prefix + "1")) {

            super.add(str);
            super.add(prefix + "34");

        } else if (str.equals(prefix + "3")) {

            super.add(str);
            super.add(prefix + "35");

        } else if (str.equals(prefix + "4")) {

            super.add(str);
            super.add(prefix + "36");

        } else if (str.equals(prefix + "5")) {

            super.add(str);
            super.add(prefix + "37");

        } else if (str.equals(prefix + "6")) {

            super.add(str);
            super.add(prefix + "39");

        } else if (str.equals(prefix + "8")) {

            super.add(str);
            super.add(prefix + "38");

        } else if (str.equals(prefix + "9")) {

            super.add(str);
            super.add(prefix + "25");

        } else if (str.equals(prefix + "10")) {

            super.add(str);
            super.add(prefix + "26");

        } else if (str.equals(prefix + "16")) {

            super.add(str);
            super.add(prefix + "27");

        } else if (str.equals(prefix + "17")) {

            super.add(str);
            super.add(prefix + "28");

        } else if (str.equals(prefix + "18")) {

            super.add(str);
            super.add(prefix + "29");

        } else if (str.equals(prefix + "19")) {

            super.add(str);
            super.add(prefix + "30");

        } else if (str.equals(prefix + "21")) {

            super.add(str);
            super.add(prefix + "31");

        } else if (str.equals(prefix + "22")) {

            super.add(str);
            super.add(prefix + "32");

        } else if (str.equals(prefix + "24")) {

            super.add(str);
            super.add(prefix + "33");

        } else if (str.equals(prefix + "25")) {

            super.add(str);
            super.add(prefix + "9");

        } else if (str.equals(prefix + "26")) {

            super.add(str);
            super.add(prefix + "10");

        } else if (str.equals(prefix + "27")) {

            super.add(str);
            super.add(prefix + "16");

        } else if (str.equals(prefix + "28")) {

            super.add(str);
            super.add(prefix + "17");

        } else if (str.equals(prefix + "29")) {

            super.add(str);
            super.add(prefix + "18");

        } else if (str.equals(prefix + "30")) {

            super.add(str);
            super.add(prefix + "19");

        } else if (str.equals(prefix + "31")) {

            super.add(str);
            super.add(prefix + "21");

        } else if (str.equals(prefix + "32")) {

            super.add(str);
            super.add(prefix + "22");

        } else if (str.equals(prefix + "33")) {

            super.add(str);
            super.add(prefix + "24");

        } else if (str.equals(prefix + "34")) {

            super.add(str);
            super.add(prefix + "1");

        } else if (str.equals(prefix + "35")) {

            super.add(str);
            super.add(prefix + "3");

        } else if (str.equals(prefix + "36")) {

            super.add(str);
            super.add(prefix + "4");

        } else if (str.equals(prefix + "37")) {

            super.add(str);
            super.add(prefix + "5");

        } else if (str.equals(prefix + "38")) {

            super.add(str);
            super.add(prefix + "8");

        } else if (str.equals(prefix + "39")) {

            super.add(str);
            super.add(prefix + "6");

        } else {

            // Unpaired entries and "img0" are appended alone.
            super.add(str);

        }
    }

    public String getRandom() {
        String str;

        // An empty deck yields the blank name without recording a statistic.
        if (size() == 0) return "img0";

        // nextInt(size()) returns 0 to size()-1, so each remaining entry is equally likely; with
        // 39 entries the index is one of 0 to 38.
        str = get(random.nextInt(this.size()));
        // Removal happens after the read, so the drawn rune and its partner cannot come up again
        // from this deck.
        removeDublicate(str);
        saveToStatistic(str);

        return str;
    }

    /**
     * Unlike getRandom there is no empty check: with size() 0, Random.nextInt(0) throws
     * IllegalArgumentException.
     */
    public int getRandomInt() {
        String s = get(random.nextInt(this.size()));
        removeDublicate(s);

        // A blank draw returns 0 and is not sent to statistics, though it is still removed from
        // the deck.
        if (s.equals("img0")) {
            return 0;
        }

        saveToStatistic(s);

        // Strips every non-digit character, so with a digit-free prefix an entry ending in 27
        // returns 27; reversed entries return 25 to 39.
        return Integer.parseInt(s.replaceAll("\\D", ""));
    }

    /**
     * Same draw as getRandomInt but the deck is left unchanged, so repeated calls can return the
     * same rune; each non-blank draw is still recorded.
     */
    public int getRandomIntWODel() {
        String s = get(random.nextInt(this.size()));

        if (s.equals("img0")) {
            return 0;
        }

        saveToStatistic(s);

        return Integer.parseInt(s.replaceAll("\\D", ""));
    }

    public void removeRuneByInt(int runeInt) {
        // 0 maps to the blank entry and any other number to prefix plus that number, matching the
        // names the constructors build; e.g. 25 removes prefix+"25" and its partner prefix+"9".
        String exp = runeInt == 0 ? "img0" : prefix + runeInt;
        removeDublicate(exp);
    }

    /**
     * Reverses removeRuneByInt and also brings back the partner of a paired rune, leaving out
     * reversed runes when the deck holds none.
     */
    public void putBack(int runeInt) {
        String exp = runeInt == 0 ? "img0" : prefix + runeInt;
        addBack(exp);
        // Must follow addBack, which appends the partner without checking the flag; e.g.
        // putBack(1) appends 1 and 34, then removeReversed drops 34 again.
        if (withoutReversed) removeReversed();
    }

    private void saveToStatistic(final String runeName) {
        // The parse and database write run on backgroundThread, so the caller returns at once. Any
        // exception, including a NumberFormatException from the parse, is printed and dropped
        // rather than reaching the draw. getRandom passes "img0" through, which parses to 0, while
        // the int draws never send it.
        backgroundThread.execute(() -> {
            try {
                AppMain.db.saveToStatistic(Integer.parseInt(runeName.replaceAll("\\D", "")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Reads the static onlyUpper, so it reflects the last Context construction rather than this
     * deck. It returns 0 when only upright runes are used, else 15, the count of entries 25 to 39
     * that constructor adds.
     */
    public static int getMinusForFreestyle() {
        if (onlyUpper) {
            return 0;
        } else return 15;
    }

    public void removeReversed() {
        // The flag is set before the sweep, so later putBack calls keep reversed partners out even
        // if the sweep throws.
        withoutReversed = true;
        try {
            // Entries are gathered first and removed together with removeAll, because removing
            // while indexing forward would shift later entries and skip some.
            ArrayList<String> toRemove = new ArrayList<>();
            for (int i = 0; i < this.size(); i++) {
                String str = get(i);
                // An entry counts as reversed when extractInt gives more than 24, the range the
                // Context constructor fills only when onlyUpper is off; upright 1 to 24 stay.
                if (ExtensionsKt.extractInt(str) > 24) toRemove.add(str);
            }
            removeAll(toRemove);
        }
        catch (Exception e) {
            // If the loop throws, removeAll is never reached and no entry is removed, though
            // withoutReversed stays true.
            e.printStackTrace();
        }
    }

}
