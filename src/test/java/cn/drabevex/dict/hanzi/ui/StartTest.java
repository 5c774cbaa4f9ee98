/*
 * Starts the app at SplashActivity, which must finish and lead to MainActivity, then checks the
 * home screen on it. The screen shows no bottom bar, nine query tiles with their labels and
 * theme-colored gradients, and no ad area. Each tile opens HanziQueryActivity with its own
 * queryType, and the title actions depend on sign-in. home is shared by all tests, so every test
 * first passes the splash checks.
 */
package cn.drabevex.dict.hanzi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import cn.drabevex.dict.hanzi.AppTestBase;
import cn.drabevex.dict.hanzi.R;
import cn.drabevex.easyandroid.view.titlebar.TitleBar;

public class StartTest extends AppTestBase {
    /**
     * The order matters: index i pairs with types[i] in eachTileOpensItsQueryScreen. Index 0, the
     * free query, has no queryType and is left out of the gradient check.
     */
    private static final int[] TILES = {R.id.hanzi_query, R.id.hanzi_query_pinyin, R.id.hanzi_query_bushou, R.id.hanzi_query_bihua,
            R.id.hanzi_query_jiegou, R.id.hanzi_query_diezi, R.id.hanzi_query_duoyinzi, R.id.hanzi_query_changyongzi, R.id.hanzi_query_nanjianzi};

    private Activity home() {
        Activity splash = start(SplashActivity.class);
        assertTrue(splash.isFinishing());
        Activity main = follow(splash);
        assertEquals(MainActivity.class, main.getClass());
        return main;
    }

    @Test
    public void startOpensTheHomeWithNineTilesAndNoBanner() {
        Activity main = home();
        assertEquals(View.GONE, main.findViewById(cn.drabevex.android.R.id.main_bottomnavbar).getVisibility());
        List<String> texts = texts(main.findViewById(R.id.hanzi_home_fragment_layout).getRootView());
        assertTrue(texts.containsAll(Arrays.asList("拼音", "部首", "笔画", "结构", "叠字", "多音字", "常用字", "难检字")));
        int theme = main.getResources().getColor(R.color.titlebar_background, null);
        // Tiles 1 to 8 must have a GradientDrawable whose first color equals the title bar color
        // from resources.
        for (int id : Arrays.copyOfRange(TILES, 1, TILES.length)) {
            assertEquals(theme, ((GradientDrawable) main.findViewById(id).getBackground()).getColors()[0]);
        }
        assertEquals(View.GONE, main.findViewById(R.id.hanzi_home_ad_layout).getVisibility());
    }

    @Test
    public void eachTileOpensItsQueryScreen() {
        Activity main = home();
        String[] types = {null, "pinyin", "bushou", "bihua", "jiegou", "diezi", "duoyinzi", "changyongzi", "nanjianzi"};
        for (int i = 0; i < TILES.length; i++) {
            tap(main.findViewById(TILES[i]));
            android.content.Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(HanziQueryActivity.class.getName(), next.getComponent().getClassName());
            // For tile 0 the expected type is null, so the free query intent must carry no
            // queryType extra at all.
            assertEquals(types[i], next.getStringExtra("queryType"));
        }
    }

    @Test
    public void titleActionsOpenUserAndFavoritesOnlyWhenSignedIn() {
        Activity main = home();
        TitleBar titleBar = main.findViewById(R.id.titlebar);
        // Signed out, the left action starts nothing while the right opens UserActivity. After
        // signIn the left action opens HanziFavoriteActivity.
        View left = ((ViewGroup) titleBar).getChildAt(0), right = ((ViewGroup) titleBar).getChildAt(2);
        tap(left);
        assertNull(shadowOf(main).getNextStartedActivity());
        tap(right);
        assertEquals(UserActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        signIn();
        tap(left);
        assertEquals(HanziFavoriteActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
