/*
 * Runs the app once from its launch screen against the stub back end and saves what the main
 * screen shows. StartAct is set up, the main looper is advanced past its wait, and the Intent it
 * started launches MainAct. The run waits until the home list is visible and every ImageView in
 * the banner and list has a drawable. It then lays the decor view out at 720×1280 px, prints its
 * visible texts and draws it into a PNG. Native graphics mode makes the drawing real pixels.
 */
package com.solnodor.firstbank;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solnodor.firstbank.ui.MainAct;
import com.solnodor.firstbank.ui.start.StartAct;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not part of the test run): starts the stub back end, launches
 * StartAct from the manifest, waits past the splash, prints MainAct's visible texts and writes
 * target/firstbank-main.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("back end: " + server.url());
        StartAct start = Robolectric.buildActivity(StartAct.class).setup().get();
        // 2100 ms of looper time must cover the splash's delayed start, or getNextStartedActivity
        // returns null and MainAct gets no intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Intent next = shadowOf(start).getNextStartedActivity();
        MainAct main = Robolectric.buildActivity(MainAct.class, next).setup().get();
        waitFor("the home list", () -> main.findViewById(R.id.recycler).getVisibility() == View.VISIBLE);
        waitFor("the banner and the loan logos", () -> showsPictures(main.findViewById(R.id.banner))
                && showsPictures(main.findViewById(R.id.recycler)));
        // More looper time after the pictures arrive, so queued main-thread work runs before
        // drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        View decor = main.getWindow().getDecorView();
        // 360×640 dp at xhdpi (2×) is 720×1280 px, so this layout matches the configured screen.
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        System.out.println("---- MainAct ----");
        System.out.print(visibleTexts(decor));
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/firstbank-main.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }

    /** True when v holds ImageViews and every one of them shows a picture. */
    private static boolean showsPictures(View v) {
        List<ImageView> images = new ArrayList<>();
        addImages(v, images);
        for (ImageView image : images) {
            if (image.getDrawable() == null) return false;
        }
        // A tree with no ImageViews counts as not ready, so waitFor keeps waiting until some
        // exist.
        return !images.isEmpty();
    }

    private static void addImages(View v, List<ImageView> into) {
        if (v instanceof ImageView) into.add((ImageView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) addImages(((ViewGroup) v).getChildAt(i), into);
        }
    }
}
