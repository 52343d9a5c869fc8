/*
 * Plays each quiz type as a user would. A host activity shows the Learn fragment, and the test
 * finds the first-aett tile of the wanted type, taps it and starts QuizActivity from the intent
 * that tap launched. It then answers page by page through the ViewPager2, wrong on the first
 * question and right after that, until the results page appears. It checks the counts that page
 * shows and that closing it finishes the activity. A third test checks the reversed description
 * questions for repeated text. The main looper's clock is advanced by hand so that delayed steps
 * run.
 */
package com.zennetro.odinrunedivination.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.editlist.EditListModelTemplate;
import com.zennetro.odinrunedivination.quiz.custom.AnswerButtonView;
import com.zennetro.odinrunedivination.quiz.custom.QuizRuneImageView;
import com.zennetro.odinrunedivination.quiz.models.DescriptionQuizModel;
import com.zennetro.odinrunedivination.quiz.models.QuizMainModel;
import com.zennetro.odinrunedivination.quiz.repository.DescriptionQuizRepository;
import com.zennetro.odinrunedivination.quiz.repository.QuizMainRepository;
import com.zennetro.odinrunedivination.start.single.fragments.learn.LearnAdapter;
import com.zennetro.odinrunedivination.start.single.fragments.learn.NewStartLearnFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Both quizzes, opened from their tile on the Learn page (through the interstitial stand-in) and
 * played to the end: the first question answered wrong, so it is asked again, the rest right;
 * the reversed runes' description questions each in the rune's own words.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {

    @Test
    public void keywordsQuizRunsToItsEnd() {
        playToEnd(QuizMainRepository.DataType.Keywords, R.id.qkItemKeywordsContainer, R.id.qkItemButtonNext);
    }

    @Test
    public void descriptionQuizRunsToItsEnd() {
        playToEnd(QuizMainRepository.DataType.Description, R.id.qdItemDescContainer, R.id.qdItemButtonNext);
    }

    @Test
    public void reversedDescriptionQuestionsAllDiffer() {
        List<DescriptionQuizModel> questions = DescriptionQuizRepository.INSTANCE.getData(
                androidx.test.core.app.ApplicationProvider.getApplicationContext(), QuizMainRepository.AettType.REVERSED);
        Set<String> texts = new HashSet<>();
        for (DescriptionQuizModel question : questions) {
            // add returns false on a repeat, which fails the test with the repeated text as its
            // message; end items are skipped.
            if (!question.isEndItem()) assertTrue(question.getDescription(), texts.add(question.getDescription()));
        }
        assertEquals(15, texts.size());
    }

    /**
     * This advances the paused main looper's clock by ms and runs every task that falls due, so
     * delayed work inside the quiz runs without real waiting.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Each option is either an answer button or a rune image; any other view type fails the cast.
     */
    private static boolean isRight(View option) {
        return option instanceof AnswerButtonView ? ((AnswerButtonView) option).isRight()
                : ((QuizRuneImageView) option).isRight();
    }

    private void playToEnd(QuizMainRepository.DataType type, int optionsId, int nextId) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new NewStartLearnFragment()).commitNow();
        // This runs work the fragment posted while it was being added, so the tile list has its
        // adapter and data before they are read.
        idle(0);
        RecyclerView tiles = host.findViewById(R.id.newStartLearnTabRecycler);
        List<EditListModelTemplate> items = ((LearnAdapter) tiles.getAdapter()).getData();
        int position = 0;
        // The loop scans for the first tile of the requested type in the first aett; if there is
        // none, get runs past the end of the list and throws.
        while (!(items.get(position) instanceof QuizMainModel
                && ((QuizMainModel) items.get(position)).getDataType() == type
                && ((QuizMainModel) items.get(position)).getAett() == QuizMainRepository.AettType.FIRST_AETT)) {
            position++;
        }
        tiles.scrollToPosition(position);
        // findViewHolderForAdapterPosition finds only rows that are laid out, so the scroll must
        // be processed before the click.
        idle(0);
        tiles.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(100); // the interstitial stand-in is shown and dismissed
        Intent quizIntent = shadowOf(host).getNextStartedActivity();

        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, quizIntent).setup().get();
        idle(0);
        ViewPager2 pager = quiz.findViewById(R.id.qViewPager);
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child, and that is
        // what gives access to the page view holders.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        int asked = 0;
        View page;
        // Only the results page holds the answers-count text, so the loop ends when the current
        // page has it.
        while ((page = pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView)
                .findViewById(R.id.qkItemAnswersCountText) == null) {
            ViewGroup options = page.findViewById(optionsId);
            View answer = null;
            // This takes the first option whose rightness equals asked > 0, which is a wrong
            // option when asked is 0 and a right one after that. The loop has no bound, so a page
            // without such an option fails.
            for (int i = 0; answer == null; i++) {
                if (isRight(options.getChildAt(i)) == (asked > 0)) answer = options.getChildAt(i);
            }
            answer.performClick();
            // Two seconds let the delayed reactions to the answer run before Next is pressed; the
            // second wait covers the page change.
            idle(2000);
            page.findViewById(nextId).performClick();
            idle(2000);
            asked++;
        }

        assertEquals(9, asked); // the eight runes of the first aett, and the wrong one again
        // This is seven of eight answered right at the first try, and one of one answered right
        // when asked again.
        assertEquals(quiz.getString(R.string.quiz_keywords_result_temple_up, 7, 8),
                ((TextView) page.findViewById(R.id.qkItemAnswersCountText)).getText().toString());
        assertEquals(quiz.getString(R.string.and_1_d_re_answered_right_from_2_d, 1, 1),
                ((TextView) page.findViewById(R.id.qkItemReAnsweredCountText)).getText().toString());
        page.findViewById(R.id.qkItemCloseQuiz).performClick();
        assertTrue(quiz.isFinishing());
    }
}
