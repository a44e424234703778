/*
 * Lets the user swipe through two preview images. A touch down records the x position, and on
 * touch up a leftward swipe advances while any other movement goes back. Each step updates both
 * the ImageSwitcher and the ImageView background. At either end a toast reports that nothing is
 * left to swipe. Back returns to SoloarMenu and requests its rating dialog.
 */
package com.minenor.tma;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.Toast;

import com.minenor.tma.Ads.AdClass;

public class PreviewScreens extends AppCompatActivity {
    ImageView images;
    AdClass ad = new AdClass();
    private int position = 0;
    private static int[] imageIDs =
            {
                    R.drawable.preview1,
                    R.drawable.preview2
            };
    /**
     * This is the last valid index, 1 for two images, so position always stays within 0 to 1.
     */
    private int totalimg = imageIDs.length - 1;
    ImageSwitcher Switch;
    float initialX;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_screens);
        Switch = (ImageSwitcher) findViewById(R.id.imageSwitcher);

        images = (ImageView) findViewById(R.id.imageView1);
        images.setBackgroundResource(imageIDs[position]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The start x is kept only for comparison at the next ACTION_UP.
                initialX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                float finalX = event.getX();
                // A swipe that ends further left advances. For example, down at 300 and up at 120
                // shows the next image. An equal x, such as a plain tap, falls into the backward
                // branch.
                if (initialX > finalX) {
                    if (position < totalimg) {
                        Switch.showNext();
                        position++;
                        // position is changed before it is used as an index, and the bounds checks
                        // above keep it inside imageIDs.
                        images.setBackgroundResource(imageIDs[position]);
                    } else {
                        Toast.makeText(getApplicationContext(), "No More Images To Swipe", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (position > 0) {
                        Switch.showPrevious();
                        position--;
                        images.setBackgroundResource(imageIDs[position]);
                    } else {
                        Toast.makeText(getApplicationContext(), "No More Images To Swipe", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // The default back finishes this screen before the menu is brought forward with dialogback
        // set to 1.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), SoloarMenu.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        SoloarMenu.dialogback=1;
    }
}
