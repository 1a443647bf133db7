package bratelio.kawaiiphotoeditor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import bratelio.kawaiiphotoeditor.Custom.ClipArt;
import bratelio.kawaiiphotoeditor.Custom.CustomSeekBar;
import bratelio.kawaiiphotoeditor.Custom.HorizontalListView;
import bratelio.kawaiiphotoeditor.Custom.ImageRotate;
import bratelio.kawaiiphotoeditor.Custom.TextArtView;

import unnamed.AdsHelper;
import unnamed.ColorAdapter;
import unnamed.EffectAdapter;
import unnamed.FontAdapter;
import unnamed.ImageHistory;
import unnamed.ImageMemoryCache;
import unnamed.LookupFilter;
import unnamed.MenuScrollRunnable;
import unnamed.PropertyBinder;
import unnamed.StickerAdapter;
import unnamed.StringHelper;

/**
 * The activity is itself the seek bar listener for gpuSeekBar, whose callbacks are empty, and the
 * touch listener for the sub-menu and tool buttons, whose onTouch clears a view's animation on
 * finger down and lets the click go on.
 */
@SuppressLint({"WrongConstant"})
public class EditorActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, View.OnTouchListener {
    public static final int DEFAULT_RESULT = 0;
    public ImageView gravityRightButton;
    public String[] stickerNamesCat4;
    public ImageView overlayView;
    public String[] stickerNamesCat5;
    public EffectAdapter menuAdapter;
    public ImageView photoCapturedButton;
    public String[] stickerNamesCat6;
    public ImageRotate rotateImageView;
    public String[] stickerNamesCat7;
    public RelativeLayout applyCancelLayout;
    public ImageView rotateLeftButton;
    public ImageView rotateRightButton;
    public LinearLayout borderSubMenu;
    // View id of the sub-menu that opened the current panel, such as R.id.subcrop; restoreSubMenu
    // switches on it to know which panel to close on apply, cancel or back.
    public int selectedMenuId;
    // Sticker category button whose set is loaded in the grid; stickerCategoryClickListener
    // compares against it so tapping the current category again does not rebuild the adapter.
    public ImageView selectedToolButton;
    public ImageView boldButton;
    public LinearLayout cropSubMenu;
    public ImageView borderButton;
    public ImageView italicButton;
    public ColorAdapter textColorAdapter;
    public ImageView shadowButton;
    public ImageView simpleTextButton;
    public LinearLayout filterSubMenu;
    // Highest view id handed out to a sticker or text on clipArtLayer; a new item takes
    // clipArtCount + 1, so from 0 the first item gets id 1. restoreSubMenu sets it back to 0 after
    // it removes the items, and clearSelectionHandles lowers it when it drops the text holding
    // that id.
    public int clipArtCount;
    public LinearLayout ratio169Button;
    public LinearLayout rotateSubMenu;
    public LinearLayout ratio32Button;
    public LinearLayout stickerSubMenu;
    public CropImageView cropView;
    public LinearLayout ratio46Button;
    public LinearLayout textSubMenu;
    public CustomSeekBar customSeekBar;
    public LinearLayout ratio57Button;
    // Read in the startup runnable: its last path supplies the thumbnail on the gallery button
    // when the picture did not come from the camera.
    public ImageHistory imagePathList;
    public LinearLayout ratio810Button;
    // Names under the filter asset folder, listed by AssetLoadTask; they fill menuItems when the
    // filter panel opens, and a list position picks the matching entry of lookupResIds.
    public String[] filterNames;
    public FontAdapter fontAdapter;
    public RelativeLayout clipArtLayer;
    // Font file names under the fonts asset folder; FontAdapter lists them, and new text fonts
    // plus the bold and italic rebuilds load "fonts/" followed by one of these names.
    public String[] fontNames;
    public LinearLayout ratioFreeformButton;
    // Position in fontNames of the font that bold and italic rebuild from; set when a font is
    // chosen in textList or a text view is tapped.
    public int selectedFontIndex;
    public LinearLayout ratioSquareButton;
    public RelativeLayout topMenuLayout;
    public String[] lightNames;
    // Pixel width of the fitted picture box computed by setEditorBitmap; crop and GPU views are
    // laid out at editorWidth by editorHeight so they sit exactly over the picture, and
    // SquareCropTask uses the width as its square side.
    public int editorWidth;
    // Backing list shared with menuAdapter, which is built over this same list; the filter and
    // border entries clear and refill it, then notify the adapter so effectList shows the new
    // names.
    public ArrayList<String> menuItems;
    // Parsed from the image_Uri intent extra in onCreate and opened through the content resolver
    // to decode the first picture.
    public Uri imageUri;
    public String[] frameNames;
    public SeekBar gpuSeekBar;
    public LinearLayout cropPanel;
    public GPUImageView gpuImageView;
    public LinearLayout applyButtonPanel;
    public int editorHeight;
    public LinearLayout cancelButtonPanel;
    public HorizontalListView colorList;
    public LinearLayout filterPanel;
    public HorizontalListView effectList;
    public LinearLayout rotatePanel;
    public GridView stickerGrid;
    public LinearLayout stickerPanel;
    public HorizontalListView textList;
    public LinearLayout textPanel;
    // True when the intent carried both imagepath and Camera; the startup runnable then uses the
    // loaded picture itself as the gallery-button thumbnail and clears the flag.
    public boolean fromCamera;
    public LinearLayout textAlignPanel;
    public ImageView blurButton;
    public ImageView fillBackButton;
    // Built around the last LookupFilter chosen; its target receives the effect seek bar's
    // progress as the filter strength.
    public PropertyBinder propertyBinder;
    public ImageView addTextButton;
    // Camera output file; the capture intent writes to it and onActivityResult decodes it for
    // request code 25.
    public File cameraTempFile;
    public ImageView adjustTextButton;
    // Base picture of the editor. Cancel paths for crop, rotate and filter restore the screen from
    // it, while apply paths keep what editorImage shows; several tools recapture it from
    // editorImage when they open.
    public Bitmap editorBitmap;
    public ImageView animalButton;
    public HorizontalScrollView mainMenuScroll;
    public ImageView cameraCaptureButton;
    public ImageView chuckButton;
    public RelativeLayout innerLayout;
    public ImageView colorTextButton;
    public RelativeLayout mainLayout;
    public ImageView cropDoneButton;
    public RelativeLayout resizeLayout;
    public ImageView cropToolButton;
    public ImageView editorImage;
    public ImageView emotionButton;
    public SeekBar effectSeekBar;
    public ImageView flipHorizontalButton;
    public SeekBar transparencySeekBar;
    public ImageView flipVerticalButton;
    // Id of the view the text and sticker tools act on; findViewById(selectedViewId) is tested
    // with instanceof, so an id that belongs to a layout or button makes those tools do nothing or
    // create a new item.
    public int selectedViewId;
    public ImageView flowerButton;
    // Tool button currently drawn with the highlight background; highlightTool sets it, and the
    // crop, text and effect tools compare against it to skip re-highlighting.
    public View selectedToolView;
    public ImageView frameView;
    public StickerAdapter stickerAdapter;
    public ImageView glassesButton;
    public SeekBar blurSeekBar;
    public ImageView textStickerButton;
    public ImageView heartButton;
    public String[] stickerNamesCat1;
    public String[] stickerNamesCat2;
    public String[] stickerNamesCat3;
    public ImageView gravityCenterButton;
    public ImageView gravityLeftButton;
    // Set true by apply and false by cancel or back just before restoreSubMenu, which reads it to
    // keep or discard the panel's preview.
    public boolean applied = false;
    // Back-button state machine with values -1, 1 and 2: 2 while a panel is open, 1 just after a
    // panel closed, -1 when back should show the exit dialog. Touching the picture area sets it to
    // -1.
    public int backState = -1;
    // Number of texts added in the current text session; when the close listener brings it to 0,
    // the colour and adjust buttons are disabled again.
    public int textCount = 0;
    // Lets one apply or cancel tap through; the click handler clears it and each panel entry sets
    // it again, so a double tap cannot run restoreSubMenu twice.
    public boolean applyEnabled = true;
    // Colour for the next new text and the last colour picked; the text panel resets it to black
    // when opened.
    public int textColor = Color.BLACK;
    // Colour values handed to ColorAdapter for the text colour list; a picked entry comes back
    // through the item view's tag and is parsed as an int.
    public int[] colorPalette = {-3323318, -3381658, -4432552, -44215, -172461, -164754, -148300, -37302, -24439, -1409443,
            -4954291, -5936817, -35528, -32951, -2255755, -32189, -23436, -6323856, -3304075, -1061448, -2717095,
            -2184568, -350356, -12373, -17016, -140875, -23741, -1057851, -18861, -1587561, -7702179, -333899, -12472,
            -202621, -989039, -1250626, -4540308, -103, -3808380, -5051299, -7886485, -5708640, -14812908, -8978566,
            -9589119, -6298945, -14898056, -12865393, -14888030, -15237011, -15368072, -14692661, -12498356, -15098179,
            -14898743, -6631701, -15054730, -15108910, -13931324, -14715394, -3813146, -5195834, -10651957, -6115888,
            -6841686, -5394986, -9214275, -9157944, -8891991, -6454854, -7180626, -3300130, -7384931, -3971899, -232195,
            -7453307, -57906, -1660713, -4176753, -9547424, -2276206, -48220, -629585, -17191, -568428, -21812,
            -1890965, -141340, -3524761, -2204285, -556895, -3655590, -1171379, -46740, -1075030, -234363, -251833,
            -25686, -3456684, -1184275, -3291710, -6975092, -14474461};
    // Cleared while a panel is open or a camera or gallery request is starting; the camera
    // listener ignores taps while it is false. It returns to true after 600 ms, on activity
    // result, on restore and on a touch of the picture area.
    public boolean clickEnabled = true;
    // Lookup bitmaps for the filter list, 19 entries; the filter item position indexes this array
    // directly, so a position of 19 or more throws ArrayIndexOutOfBoundsException.
    public int[] lookupResIds = {R.drawable.lookup_00, R.drawable.lookup_01, R.drawable.lookup_02, R.drawable.lookup_03, R.drawable.lookup_04, R.drawable.lookup_05, R.drawable.lookup_06, R.drawable.lookup_07, R.drawable.lookup_08, R.drawable.lookup_09, R.drawable.lookup_10, R.drawable.lookup_11, R.drawable.lookup_12, R.drawable.lookup_13, R.drawable.lookup_14, R.drawable.lookup_15, R.drawable.lookup_16, R.drawable.lookup_17, R.drawable.lookup_18};
    // Options for every ImageLoader call here: results are cached in memory and on disk, EXIF
    // orientation is honoured and large images are subsampled by powers of two into ARGB_8888
    // bitmaps.
    public DisplayImageOptions imageLoaderOptions;
    // Count of quarter turns to the left applied to editorBitmap in the rotate panel, kept in 0 to
    // 3 and reset to 0 whenever the rotate panel opens.
    public int rotationStep = 0;
    // Lets one crop, rotate, filter, border, sticker or text entry through; the entry clears it
    // and restoreSubMenu sets it again, so only one panel opens at a time.
    public boolean toolbarEnabled = true;
    // Which text style button was pressed last; the style buttons set one of the three flags true
    // and the other two false, and the colour list uses them to decide whether a picked colour
    // goes to the text, its border or its shadow.
    public boolean simpleStyle = true;
    public boolean borderStyle = false;
    public boolean shadowStyle = false;

    // Builds the shared loader options once per activity. Because results are cached, the gallery
    // branch of onActivityResult purges the picked URI afterwards so a later pick of the same URI
    // is decoded anew.
    public EditorActivity() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory = true;
        builder.cacheOnDisk = true;
        builder.considerExifParams = true;
        builder.imageScaleType = ImageScaleType.IN_SAMPLE_POWER_OF_2;
        builder.bitmapConfig(Bitmap.Config.ARGB_8888);
        this.imageLoaderOptions = new DisplayImageOptions(builder);
    }

    // Mirrors by scaling an axis by -1: horizontal negates x and vertical negates y, and both true
    // turns the picture by half a turn. createBitmap returns a new bitmap of the same size with
    // filtering on.
    public static Bitmap flipBitmap(Bitmap original, boolean horizontal, boolean vertical) {
        final Matrix matrix = new Matrix();
        matrix.preScale(horizontal ? -1.0f : 1.0f, vertical ? -1.0f : 1.0f);
        return Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
    }

    // Renders the view as it is drawn now, children included, into a new ARGB_8888 bitmap of the
    // view's laid-out size. Before layout the view is 0 by 0, and createBitmap rejects a zero
    // width or height with IllegalArgumentException.
    public static Bitmap captureView(View view) {
        Bitmap screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenshot);
        view.draw(canvas);
        return screenshot;
    }

    public static void showPanel(ViewGroup linearLayout, HorizontalScrollView horizontalScrollView, ViewGroup linearLayout4, RelativeLayout relativeLayout) {
        if (linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }
        if (horizontalScrollView != null) {
            // The scroll view is passed to MenuScrollRunnable on a Handler bound to the calling
            // thread, which is the UI thread for every caller here, and run 200 ms later.
            new Handler().postDelayed(new MenuScrollRunnable(horizontalScrollView), 200);
        }
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.VISIBLE);
        }
        if (linearLayout4 != null) {
            linearLayout4.setVisibility(View.GONE);
        }
    }

    // Closes a panel: the scroll view and the fourth argument become visible, the second and third
    // are hidden, nulls skipped. With the argument order the callers use, it undoes showPanel for
    // the panel, the apply/cancel bar and the top menu.
    public static void hidePanel(HorizontalScrollView horizontalScrollView, ViewGroup linearLayout, RelativeLayout relativeLayout, RelativeLayout relativeLayout2) {
        if (horizontalScrollView != null) {
            horizontalScrollView.setVisibility(View.VISIBLE);
        }
        if (linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }
        if (relativeLayout2 != null) {
            relativeLayout2.setVisibility(View.VISIBLE);
        }
    }

    // Moves the highlight: the new button gets the button_background resource and becomes
    // selectedToolView, the old view is made transparent. Passing null as the new button, as
    // crop-done does, only clears the old one.
    public final void highlightTool(ImageView imageView, View view) {
        if (imageView != null) {
            imageView.setBackgroundResource(R.drawable.button_background);
            this.selectedToolView = imageView;
        }
        if (view != null) {
            view.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    // Fits the bitmap into the main layout, keeping its aspect ratio
    public final void setEditorBitmap(Bitmap bitmap) {
        // With layout 1080x1500 (ratio 0.72) and a 2000x1000 picture (ratio 2.0), the layout is
        // narrower, so width becomes 1080 and height 1000*1080/2000 = 540. A 1000x2000 picture
        // (ratio 0.5) takes the first branch: height 1500, width 1000*1500/2000 = 750. A null
        // bitmap changes nothing.
        if (bitmap != null) {
            float ratio_image = ((float) bitmap.getWidth()) / ((float) bitmap.getHeight());
            float ratio_lay = ((float) this.mainLayout.getWidth()) / ((float) this.mainLayout.getHeight());
            // Before layout the main layout is 0 high, ratio_lay becomes infinite and the box
            // would be 0 by 0; onCreate avoids this by calling through editorImage.post, which
            // runs after layout.
            if (ratio_lay > ratio_image) {
                this.editorHeight = this.mainLayout.getHeight();
                this.editorWidth = (bitmap.getWidth() * this.editorHeight) / bitmap.getHeight();
            } else {
                this.editorWidth = this.mainLayout.getWidth();
                this.editorHeight = (bitmap.getHeight() * this.editorWidth) / bitmap.getWidth();
            }
            this.editorImage.setImageBitmap(bitmap);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.editorWidth, this.editorHeight);
            // The fitted box is centred in its parent.
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

            // This only shows and sizes the picture; callers that want it kept as the base assign
            // editorBitmap themselves.
            this.resizeLayout.setLayoutParams(layoutParams);
            this.resizeLayout.invalidate();
        }
    }

    // Drives the crop panel: ratio buttons constrain the crop frame, the crop tool shows the frame
    // over editorBitmap, and crop-done turns the cropped area into a movable sticker on
    // clipArtLayer.
    public View.OnClickListener cropRatioClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ivCropdone:
                    // Crop-done shows the apply/cancel bar again, clears the crop tool's highlight
                    // while keeping cropToolButton as selectedToolView, and makes the sticker
                    // layer visible for the new piece.
                    EditorActivity.showPanel(null, null, null, EditorActivity.this.applyCancelLayout);
                    EditorActivity.this.highlightTool(null, EditorActivity.this.selectedToolView);
                    EditorActivity.this.selectedToolView = EditorActivity.this.cropToolButton;
                    EditorActivity.this.clipArtLayer.setVisibility(View.VISIBLE);
                    EditorActivity.this.clipArtCount = EditorActivity.this.clipArtCount + 1;

                    // The cropped area becomes a ClipArt with the next id and is selected at once;
                    // tapping it later selects it again and hides the other items' handles.
                    ClipArt clipArt = new ClipArt(EditorActivity.this);
                    clipArt.setId(EditorActivity.this.clipArtCount);
                    EditorActivity.this.selectedViewId = EditorActivity.this.clipArtCount;
                    EditorActivity.this.clearSelectionHandles();
                    EditorActivity.this.clipArtLayer.addView(clipArt);
                    clipArt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EditorActivity.this.selectedViewId = v.getId();
                            EditorActivity.this.clearSelectionHandles();
                        }
                    });
                    // Apply is re-enabled now that there is a result, and crop-done is disabled
                    // until the crop tool is tapped again.
                    EditorActivity.this.applyButtonPanel.setEnabled(true);
                    EditorActivity.this.cropDoneButton.setEnabled(false);
                    clipArt.setBitmap(EditorActivity.this.cropView.getCroppedImage());
                    EditorActivity.this.cropView.setVisibility(View.GONE);
                    EditorActivity.this.editorImage.setVisibility(View.VISIBLE);
                    return;
                case R.id.ivCroptool:
                    // The crop tool hides the apply/cancel bar and disables apply, so the panel
                    // cannot be applied while the crop frame is up; the sticker layer is hidden so
                    // it does not cover the frame.
                    if (EditorActivity.this.applyCancelLayout.getVisibility() == View.VISIBLE) {
                        EditorActivity.hidePanel(null, null, EditorActivity.this.applyCancelLayout, null);
                    }
                    EditorActivity.this.highlightTool(EditorActivity.this.cropToolButton, null);
                    EditorActivity.this.applyButtonPanel.setEnabled(false);
                    EditorActivity.this.cropDoneButton.setEnabled(true);
                    EditorActivity.this.clipArtLayer.setVisibility(View.GONE);
                    EditorActivity.this.cropView.setImageBitmap(EditorActivity.this.editorBitmap);
                    EditorActivity.this.cropView.setAspectRatio(9, 16);
                    EditorActivity.this.cropView.setVisibility(View.VISIBLE);
                    EditorActivity.this.editorImage.setVisibility(View.GONE);
                    return;
                case R.id.lay169:
                    // Each fixed ratio turns the fixed-ratio flag on before setting the ratio; 4:6
                    // and 8:10 give the same shapes as 2:3 and 4:5.
                    EditorActivity.this.cropView.setFixedAspectRatio(true);
                    EditorActivity.this.cropView.setAspectRatio(16, 9);
                    return;
                case R.id.lay32:
                    EditorActivity.this.cropView.setFixedAspectRatio(true);
                    EditorActivity.this.cropView.setAspectRatio(3, 2);
                    return;
                case R.id.lay46:
                    EditorActivity.this.cropView.setFixedAspectRatio(true);
                    EditorActivity.this.cropView.setAspectRatio(4, 6);
                    return;
                case R.id.lay57:
                    EditorActivity.this.cropView.setFixedAspectRatio(true);
                    EditorActivity.this.cropView.setAspectRatio(5, 7);
                    return;
                case R.id.lay810:
                    EditorActivity.this.cropView.setFixedAspectRatio(true);
                    EditorActivity.this.cropView.setAspectRatio(8, 10);
                    return;
                // Freeform only clears the fixed flag and leaves the last ratio stored; the crop
                // entry taps this button so every crop session starts unconstrained.
                case R.id.layfreeform:
                    EditorActivity.this.cropView.setFixedAspectRatio(false);
                    return;
                case R.id.laysquare:
                    EditorActivity.this.cropView.setFixedAspectRatio(true);
                    EditorActivity.this.cropView.setAspectRatio(1, 1);
                    return;
                default:
                    return;
            }
        }
    };

    // Starts a camera capture or a gallery pick; results come back in onActivityResult under
    // request codes 25 and 1456. An open rotate panel is hidden first.
    public View.OnClickListener cameraClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (EditorActivity.this.rotatePanel.getVisibility() == View.VISIBLE) {
                EditorActivity.hidePanel(null, EditorActivity.this.rotatePanel, null, null);
            }
            // Taps are accepted only while clickEnabled is true; it is cleared here and set again
            // 600 ms later, so a double tap starts one request.
            if (EditorActivity.this.clickEnabled) {
                EditorActivity.this.clickEnabled = false;
                int id = v.getId();
                if (id == R.id.ivcameracapture) {
                    System.gc();
                    EditorActivity.this.cameraCaptureButton.setEnabled(false);
                    String absolutePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
                    String separator = File.separator;
                    // The file sits in a DCIM folder nested inside the public DCIM directory and
                    // is named temp.png, so each capture overwrites the previous one; mkdirs
                    // creates the nested folder on first use.
                    EditorActivity.this.cameraTempFile = new File(absolutePath + separator + "DCIM" + separator + "temp.png");
                    EditorActivity.this.cameraTempFile.getParentFile().mkdirs();
                    // FileProvider throws IllegalArgumentException unless this authority and a
                    // path covering the file are declared for the app's provider.
                    Uri uri = FileProvider.getUriForFile(EditorActivity.this, "bratelio.kawaiiphotoeditor.provider", EditorActivity.this.cameraTempFile);
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera app writes the full picture to this URI instead of returning a
                    // thumbnail.
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    // Request code 25 selects the camera branch of onActivityResult; the capture
                    // button stays disabled until that callback enables it.
                    EditorActivity.this.startActivityForResult(cameraIntent, 25);
                } else if (id == R.id.ivphotocaptured) {
                    try {
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        // Request code 1456 selects the gallery branch; the chooser lets the user
                        // pick any app that returns image content.
                        EditorActivity.this.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1456);
                    } catch (Exception e) {
                        Log.i("Error", e.toString());
                    }
                }
                // Re-enables taps after 600 ms on the UI thread whether or not a result has come
                // back.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EditorActivity.this.clickEnabled = true;
                    }
                }, 600L);
            }
        }
    };

    // Preview actions of the rotate panel; results appear in editorImage and are kept or dropped
    // by restoreSubMenu for R.id.subrotate.
    public View.OnClickListener rotateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EditorActivity.this.clickEnabled = true;
            switch (v.getId()) {
                case R.id.ivfliphor:
                    // Flips the pixels currently drawn in editorImage, so earlier rotations shown
                    // there are part of the flipped picture; editorBitmap is not changed.
                    EditorActivity.this.editorImage.setImageBitmap(flipBitmap(captureView(EditorActivity.this.editorImage), true, false));
                    return;

                case R.id.ivflipver:
                    EditorActivity.this.editorImage.setImageBitmap(flipBitmap(captureView(EditorActivity.this.editorImage), false, true));
                    return;

                // each step rotates the untouched editor bitmap by a further quarter turn
                case R.id.ivrotateleft: {
                    // rotationStep turns into an absolute angle from the base: from step 0 a press
                    // gives -90, then -180, -270, and the fourth press gives -360, the original
                    // orientation with step back at 0.
                    Bitmap rot1 = EditorActivity.this.editorBitmap;
                    Matrix matrixRot1 = new Matrix();
                    if (EditorActivity.this.rotationStep == 0) {
                        EditorActivity.this.rotationStep = 1;
                        matrixRot1.postRotate(-90.0f, (float) rot1.getWidth(), (float) rot1.getHeight());
                    } else if (EditorActivity.this.rotationStep == 1) {
                        EditorActivity.this.rotationStep = 2;
                        matrixRot1.postRotate(-180.0f, (float) rot1.getWidth(), (float) rot1.getHeight());
                    } else if (EditorActivity.this.rotationStep == 2) {
                        EditorActivity.this.rotationStep = 3;
                        matrixRot1.postRotate(-270.0f, (float) rot1.getWidth(), (float) rot1.getHeight());
                    } else if (EditorActivity.this.rotationStep == 3) {
                        EditorActivity.this.rotationStep = 0;
                        matrixRot1.postRotate(-360.0f, (float) rot1.getWidth(), (float) rot1.getHeight());
                    }
                    // createBitmap sizes the result to the rotated bounds, so a 4000x3000 base
                    // becomes 3000x4000 after one quarter turn; setEditorBitmap then refits the
                    // box to the new shape.
                    EditorActivity.this.setEditorBitmap(Bitmap.createBitmap(rot1, 0, 0, rot1.getWidth(), rot1.getHeight(), matrixRot1, true));
                    return;
                }

                case R.id.ivrotateright: {
                    // This mirrors the left branch with positive angles, and positive postRotate
                    // angles turn clockwise on screen. Both buttons share rotationStep, which
                    // counts left turns, so a right turn counts it back down: 90 is 3 left turns.
                    Bitmap rot = EditorActivity.this.editorBitmap;
                    Matrix matrixRot = new Matrix();
                    if (EditorActivity.this.rotationStep == 0) {
                        EditorActivity.this.rotationStep = 3;
                        matrixRot.postRotate(90.0f, (float) rot.getWidth(), (float) rot.getHeight());
                    } else if (EditorActivity.this.rotationStep == 3) {
                        EditorActivity.this.rotationStep = 2;
                        matrixRot.postRotate(180.0f, (float) rot.getWidth(), (float) rot.getHeight());
                    } else if (EditorActivity.this.rotationStep == 2) {
                        EditorActivity.this.rotationStep = 1;
                        matrixRot.postRotate(270.0f, (float) rot.getWidth(), (float) rot.getHeight());
                    } else if (EditorActivity.this.rotationStep == 1) {
                        EditorActivity.this.rotationStep = 0;
                        matrixRot.postRotate(360.0f, (float) rot.getWidth(), (float) rot.getHeight());
                    }
                    EditorActivity.this.setEditorBitmap(Bitmap.createBitmap(rot, 0, 0, rot.getWidth(), rot.getHeight(), matrixRot, true));
                    return;
                }

                default:
                    return;
            }
        }
    };

    // Blur and fill-back buttons; a tap highlights its button unless it is already the highlighted
    // tool.
    public View.OnClickListener toolClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.ivBlur1) {
                if (EditorActivity.this.selectedToolView != EditorActivity.this.blurButton) {
                    EditorActivity.this.highlightTool(EditorActivity.this.blurButton, EditorActivity.this.selectedToolView);
                }
                // always throws a NullPointerException
                throw null;
            }
            if (id == R.id.ivFillBack) {
                if (EditorActivity.this.selectedToolView != EditorActivity.this.fillBackButton) {
                    EditorActivity.this.highlightTool(EditorActivity.this.fillBackButton, EditorActivity.this.selectedToolView);
                }
                // always throws a NullPointerException
                throw null;
            }
        }
    };

    // Swaps the sticker grid to another asset category; the grid is made visible on any tap, even
    // of the current category.
    public View.OnClickListener stickerCategoryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EditorActivity.this.stickerGrid.setVisibility(View.VISIBLE);
            switch (v.getId()) {
                case R.id.ivanimal:
                    // selectedViewId becomes the category button's own id, which is not a ClipArt,
                    // so the next sticker tap adds a new sticker instead of replacing the selected
                    // one.
                    if (EditorActivity.this.animalButton != EditorActivity.this.selectedToolButton) {
                        EditorActivity.this.selectedViewId = v.getId();
                        EditorActivity.this.clearSelectionHandles();
                        EditorActivity.this.highlightTool(EditorActivity.this.animalButton, EditorActivity.this.selectedToolButton);
                        EditorActivity.this.selectedToolButton = EditorActivity.this.animalButton;
                        // The new adapter is built 300 ms later on the UI thread, after the
                        // highlight change has been drawn; folder must be set before the adapter
                        // is attached because the item click reads it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EditorActivity.this.stickerAdapter = new StickerAdapter(EditorActivity.this, EditorActivity.this.stickerNamesCat1);
                                EditorActivity.this.stickerAdapter.folder = "sticker/stic_cat_1";
                                EditorActivity.this.stickerAdapter.notifyDataSetChanged();
                                EditorActivity.this.stickerGrid.setAdapter(EditorActivity.this.stickerAdapter);
                            }
                        }, 300);
                    }
                    return;

                case R.id.ivchuck:
                    if (EditorActivity.this.chuckButton != EditorActivity.this.selectedToolButton) {
                        EditorActivity.this.selectedViewId = v.getId();
                        EditorActivity.this.clearSelectionHandles();
                        EditorActivity.this.highlightTool(EditorActivity.this.chuckButton, EditorActivity.this.selectedToolButton);
                        EditorActivity.this.selectedToolButton = EditorActivity.this.chuckButton;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EditorActivity.this.stickerAdapter = new StickerAdapter(EditorActivity.this, EditorActivity.this.stickerNamesCat2);
                                EditorActivity.this.stickerAdapter.folder = "sticker/stic_cat_2";
                                EditorActivity.this.stickerAdapter.notifyDataSetChanged();
                                EditorActivity.this.stickerGrid.setAdapter(EditorActivity.this.stickerAdapter);
                            }
                        }, 300);
                    }
                    return;

                case R.id.ivemotion:
                    if (EditorActivity.this.emotionButton != EditorActivity.this.selectedToolButton) {
                        EditorActivity.this.selectedViewId = v.getId();
                        EditorActivity.this.highlightTool(EditorActivity.this.emotionButton, EditorActivity.this.selectedToolButton);
                        EditorActivity.this.clearSelectionHandles();
                        EditorActivity.this.selectedToolButton = EditorActivity.this.emotionButton;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EditorActivity.this.stickerAdapter = new StickerAdapter(EditorActivity.this, EditorActivity.this.stickerNamesCat3);
                                EditorActivity.this.stickerAdapter.folder = "sticker/stic_cat_3";
                                EditorActivity.this.stickerAdapter.notifyDataSetChanged();
                                EditorActivity.this.stickerGrid.setAdapter(EditorActivity.this.stickerAdapter);
                            }
                        }, 300);
                    }
                    return;

                case R.id.ivflower:
                    if (EditorActivity.this.flowerButton != EditorActivity.this.selectedToolButton) {
                        EditorActivity.this.selectedViewId = v.getId();
                        EditorActivity.this.clearSelectionHandles();
                        EditorActivity.this.highlightTool(EditorActivity.this.flowerButton, EditorActivity.this.selectedToolButton);
                        EditorActivity.this.selectedToolButton = EditorActivity.this.flowerButton;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EditorActivity.this.stickerAdapter = new StickerAdapter(EditorActivity.this, EditorActivity.this.stickerNamesCat4);
                                EditorActivity.this.stickerAdapter.folder = "sticker/stic_cat_4";
                                EditorActivity.this.stickerAdapter.notifyDataSetChanged();
                                EditorActivity.this.stickerGrid.setAdapter(EditorActivity.this.stickerAdapter);
                            }
                        }, 300);
                    }
                    return;

                case R.id.ivglasses:
                    if (EditorActivity.this.glassesButton != EditorActivity.this.selectedToolButton) {
                        EditorActivity.this.selectedViewId = v.getId();
                        EditorActivity.this.clearSelectionHandles();
                        EditorActivity.this.highlightTool(EditorActivity.this.glassesButton, EditorActivity.this.selectedToolButton);
                        EditorActivity.this.selectedToolButton = EditorActivity.this.glassesButton;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EditorActivity.this.stickerAdapter = new StickerAdapter(EditorActivity.this, EditorActivity.this.stickerNamesCat5);
                                EditorActivity.this.stickerAdapter.folder = "sticker/stic_cat_5";
                                EditorActivity.this.stickerAdapter.notifyDataSetChanged();
                                EditorActivity.this.stickerGrid.setAdapter(EditorActivity.this.stickerAdapter);
                            }
                        }, 300);
                    }
                    return;

                case R.id.ivheart:
                    // The heart button loads stic_cat_7 while the text sticker button below loads
                    // stic_cat_6, so folder numbers do not follow button order.
                    if (EditorActivity.this.heartButton != EditorActivity.this.selectedToolButton) {
                        EditorActivity.this.selectedViewId = v.getId();
                        EditorActivity.this.clearSelectionHandles();
                        EditorActivity.this.highlightTool(EditorActivity.this.heartButton, EditorActivity.this.selectedToolButton);
                        EditorActivity.this.selectedToolButton = EditorActivity.this.heartButton;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EditorActivity.this.stickerAdapter = new StickerAdapter(EditorActivity.this, EditorActivity.this.stickerNamesCat7);
                                EditorActivity.this.stickerAdapter.folder = "sticker/stic_cat_7";
                                EditorActivity.this.stickerAdapter.notifyDataSetChanged();
                                EditorActivity.this.stickerGrid.setAdapter(EditorActivity.this.stickerAdapter);
                            }
                        }, 300);
                    }
                    return;

                case R.id.ivtextt:
                    if (EditorActivity.this.textStickerButton != EditorActivity.this.selectedToolButton) {
                        EditorActivity.this.selectedViewId = v.getId();
                        EditorActivity.this.clearSelectionHandles();
                        EditorActivity.this.highlightTool(EditorActivity.this.textStickerButton, EditorActivity.this.selectedToolButton);
                        EditorActivity.this.selectedToolButton = EditorActivity.this.textStickerButton;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EditorActivity.this.stickerAdapter = new StickerAdapter(EditorActivity.this, EditorActivity.this.stickerNamesCat6);
                                EditorActivity.this.stickerAdapter.folder = "sticker/stic_cat_6";
                                EditorActivity.this.stickerAdapter.notifyDataSetChanged();
                                EditorActivity.this.stickerGrid.setAdapter(EditorActivity.this.stickerAdapter);
                            }
                        }, 300);
                    }
                    return;

                default:
                    return;
            }
        }
    };

    // Opens the sticker or text panel. Both need a loaded picture; without one a toast is shown
    // and onBackPressed, with backState already 2, runs restoreSubMenu as a cancel, which clears
    // the gates set here.
    public View.OnClickListener subMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The gate is cleared here and restored by restoreSubMenu, so a second panel cannot
            // open on top of this one.
            if (EditorActivity.this.toolbarEnabled) {
                EditorActivity.this.applyEnabled = true;
                EditorActivity.this.toolbarEnabled = false;
                EditorActivity.this.clickEnabled = false;
                EditorActivity.this.selectedMenuId = v.getId();
                // backState 2 makes the next back press act as cancel for this panel.
                EditorActivity.this.backState = 2;

                switch (v.getId()) {
                    case R.id.substicker:
                        // The sticker panel opens on the first category (stic_cat_1) with the
                        // animal button highlighted.
                        if (EditorActivity.this.editorBitmap != null) {
                            EditorActivity.this.highlightTool(EditorActivity.this.animalButton, EditorActivity.this.selectedToolButton);
                            EditorActivity.this.selectedToolButton = EditorActivity.this.animalButton;
                            EditorActivity.this.stickerAdapter = new StickerAdapter(EditorActivity.this, EditorActivity.this.stickerNamesCat1);
                            EditorActivity.this.stickerAdapter.folder = "sticker/stic_cat_1";
                            EditorActivity.this.stickerAdapter.notifyDataSetChanged();
                            EditorActivity.this.stickerGrid.setAdapter(EditorActivity.this.stickerAdapter);
                            EditorActivity.this.stickerGrid.setVisibility(View.VISIBLE);
                            EditorActivity.showPanel(EditorActivity.this.stickerPanel, EditorActivity.this.mainMenuScroll, EditorActivity.this.topMenuLayout, EditorActivity.this.applyCancelLayout);
                            return;
                        }
                        Toast.makeText(EditorActivity.this, "Please import your image to editor !", Toast.LENGTH_SHORT).show();
                        EditorActivity.this.onBackPressed();
                        return;

                    case R.id.subtext:
                        if (EditorActivity.this.editorBitmap != null) {
                            // The shown picture, with any earlier previews, becomes the base;
                            // colour and adjust stay disabled until a font is picked, which adds
                            // the first text.
                            EditorActivity.this.editorBitmap = EditorActivity.captureView(EditorActivity.this.editorImage);
                            EditorActivity.this.textColor = Color.BLACK;
                            EditorActivity.this.colorTextButton.setEnabled(false);
                            EditorActivity.this.adjustTextButton.setEnabled(false);
                            EditorActivity.this.textColorAdapter.notifyDataSetChanged();
                            // Clicking add-text shows the font list and hides the colour and
                            // alignment lists, so the panel opens on font choice.
                            EditorActivity.this.addTextButton.performClick();
                            EditorActivity.showPanel(EditorActivity.this.textPanel, EditorActivity.this.mainMenuScroll, EditorActivity.this.topMenuLayout, EditorActivity.this.applyCancelLayout);
                            return;
                        }
                        Toast.makeText(EditorActivity.this, "Please import your image to editor !", Toast.LENGTH_SHORT).show();
                        EditorActivity.this.onBackPressed();
                        return;

                    default:
                        return;
                }
            }
        }
    };

    // Opens the crop or rotate panel after the same gating and backState steps as the other tool
    // entries.
    public View.OnClickListener cropRotateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (EditorActivity.this.toolbarEnabled) {
                EditorActivity.this.toolbarEnabled = false;
                EditorActivity.this.applyEnabled = true;
                EditorActivity.this.clickEnabled = false;
                // A visible rotate panel is hidden through showPanel's third slot before either
                // panel opens.
                if (EditorActivity.this.rotatePanel.getVisibility() == View.VISIBLE) {
                    EditorActivity.showPanel(null, null, EditorActivity.this.rotatePanel, null);
                }
                // The crop view takes the fitted picture's size and centring so its frame lines up
                // with the shown picture.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(EditorActivity.this.editorWidth, EditorActivity.this.editorHeight);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                EditorActivity.this.cropView.setLayoutParams(layoutParams);
                EditorActivity.this.cropView.invalidate();
                EditorActivity.this.backState = 2;
                EditorActivity.this.selectedMenuId = v.getId();
                int id = v.getId();
                if (id == R.id.subcrop) {
                    if (EditorActivity.this.editorBitmap != null) {
                        EditorActivity.this.editorBitmap = EditorActivity.captureView(EditorActivity.this.editorImage);
                        EditorActivity.this.cropView.setImageBitmap(EditorActivity.this.editorBitmap);
                        EditorActivity.this.editorImage.setVisibility(View.GONE);
                        EditorActivity.this.cropView.setVisibility(View.VISIBLE);
                        // Crop starts freeform; the click goes through cropRatioClickListener like
                        // a user tap.
                        EditorActivity.this.ratioFreeformButton.performClick();
                        EditorActivity.showPanel(EditorActivity.this.cropPanel, EditorActivity.this.mainMenuScroll, EditorActivity.this.topMenuLayout, EditorActivity.this.applyCancelLayout);
                    } else {
                        Toast.makeText(EditorActivity.this, "Please import your image to editor !", Toast.LENGTH_SHORT).show();
                        EditorActivity.this.onBackPressed();
                    }
                } else if (id == R.id.subrotate) {
                    if (EditorActivity.this.editorBitmap != null) {
                        // Rotation steps count again from the shown image, which becomes
                        // editorBitmap, so turns applied before are kept.
                        EditorActivity.this.editorBitmap = EditorActivity.captureView(EditorActivity.this.editorImage);
                        EditorActivity.this.rotationStep = 0;
                        EditorActivity.showPanel(EditorActivity.this.rotatePanel, EditorActivity.this.mainMenuScroll, EditorActivity.this.topMenuLayout, EditorActivity.this.applyCancelLayout);
                        return;
                    }
                    Toast.makeText(EditorActivity.this, "Please import your image to editor !", Toast.LENGTH_SHORT).show();
                    EditorActivity.this.onBackPressed();
                }
            }
        }
    };

    // Opens the border (frame) or filter panel; both share filterPanel and effectList and differ
    // in menuAdapter.mode, which the item click and the effect seek bar switch on.
    public View.OnClickListener filterBorderClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (EditorActivity.this.toolbarEnabled) {
                EditorActivity.this.toolbarEnabled = false;
                EditorActivity.this.applyEnabled = true;
                EditorActivity.this.clickEnabled = false;
                EditorActivity.this.backState = 2;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(EditorActivity.this.editorWidth, EditorActivity.this.editorHeight);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                EditorActivity.this.gpuImageView.setLayoutParams(layoutParams);
                EditorActivity.this.gpuImageView.invalidate();
                EditorActivity.this.selectedMenuId = v.getId();
                int id = v.getId();
                if (id == R.id.subborder) {
                    if (EditorActivity.this.editorBitmap != null) {
                        // The list is cleared and refilled in place because menuAdapter was built
                        // over this same list; border keeps editorBitmap as it is, and its result
                        // is taken from innerLayout on apply.
                        EditorActivity.this.menuItems.clear();
                        EditorActivity.this.menuItems.addAll(Arrays.asList(EditorActivity.this.frameNames));
                        EditorActivity.this.menuAdapter.mode = "frame";
                        EditorActivity.this.menuAdapter.notifyDataSetChanged();
                        EditorActivity.showPanel(EditorActivity.this.filterPanel, EditorActivity.this.mainMenuScroll, EditorActivity.this.topMenuLayout, EditorActivity.this.applyCancelLayout);
                    } else {
                        Toast.makeText(EditorActivity.this, "Please import your image to editor !", Toast.LENGTH_SHORT).show();
                        EditorActivity.this.onBackPressed();
                    }
                } else if (id == R.id.subfilter) {
                    if (EditorActivity.this.editorBitmap != null) {
                        EditorActivity.this.menuItems.clear();
                        EditorActivity.this.menuItems.addAll(Arrays.asList(EditorActivity.this.filterNames));
                        EditorActivity.this.menuAdapter.mode = "filter";
                        EditorActivity.this.menuAdapter.notifyDataSetChanged();
                        // The filter base is the picture as shown now; cancel restores editorImage
                        // from it.
                        EditorActivity.this.editorBitmap = EditorActivity.captureView(EditorActivity.this.editorImage);
                        // The GPU view gets the new base through its own post queue instead of
                        // synchronously; filters and previews are rendered from it.
                        EditorActivity.this.gpuImageView.post(new Runnable() {
                            @Override
                            public void run() {
                                EditorActivity.this.gpuImageView.setImage(EditorActivity.this.editorBitmap);
                            }
                        });
                        EditorActivity.showPanel(EditorActivity.this.filterPanel, EditorActivity.this.mainMenuScroll, EditorActivity.this.topMenuLayout, EditorActivity.this.applyCancelLayout);
                        return;
                    }
                    Toast.makeText(EditorActivity.this, "Please import your image to editor !", Toast.LENGTH_SHORT).show();
                    EditorActivity.this.onBackPressed();
                }
            }
        }
    };

    // Apply and cancel share one handler that differs only in the applied flag restoreSubMenu
    // reads.
    public View.OnClickListener applyCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (EditorActivity.this.applyEnabled) {
                // The gate closes on the first tap; the next panel entry opens it again.
                EditorActivity.this.applyEnabled = false;
                switch (v.getId()) {
                    case R.id.llapply:
                        EditorActivity.this.applied = true;
                        EditorActivity.this.restoreSubMenu(EditorActivity.this.selectedMenuId);
                        return;

                    case R.id.llcancel:
                        EditorActivity.this.applied = false;
                        EditorActivity.this.restoreSubMenu(EditorActivity.this.selectedMenuId);
                        return;

                    default:
                        return;
                }
            }
        }
    };

    // Text panel buttons: style, weight and alignment buttons change the selected text, and add,
    // colour and adjust switch which of the three text option rows is visible.
    public View.OnClickListener textStyleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ivtextsimple:
                    // Style buttons act only when the selected id belongs to a TextArtView, and
                    // the flags change only then too, so the colour list keeps the last style that
                    // reached a text.
                    if (EditorActivity.this.findViewById(EditorActivity.this.selectedViewId) instanceof TextArtView) {
                        EditorActivity.this.shadowStyle = false;
                        EditorActivity.this.simpleStyle = true;
                        EditorActivity.this.borderStyle = false;
                        TextArtView textArtView = (TextArtView) EditorActivity.this.findViewById(EditorActivity.this.selectedViewId);
                        // Simple style removes the border and sets a shadow with colour 0, which
                        // is fully transparent, so no shadow shows.
                        textArtView.setborder(0.0f, 0);
                        textArtView.setShadow(5.0f, 0.0f, 0.0f, 0);
                    }
                    return;
                case R.id.ivtextshadow:
                    if (EditorActivity.this.findViewById(EditorActivity.this.selectedViewId) instanceof TextArtView) {
                        EditorActivity.this.shadowStyle = true;
                        EditorActivity.this.simpleStyle = false;
                        EditorActivity.this.borderStyle = false;
                        TextArtView textArtView = (TextArtView) EditorActivity.this.findViewById(EditorActivity.this.selectedViewId);
                        textArtView.setborder(0.0f, 0);
                        // Shadow style draws a white shadow of radius 10 with no offset, around
                        // the letters.
                        textArtView.setShadow(10.0f, 0.0f, 0.0f, Color.WHITE);
                    }
                    return;
                case R.id.ivtextborder:
                    if (EditorActivity.this.findViewById(EditorActivity.this.selectedViewId) instanceof TextArtView) {
                        EditorActivity.this.shadowStyle = false;
                        EditorActivity.this.simpleStyle = false;
                        EditorActivity.this.borderStyle = true;
                        TextArtView textArtView = (TextArtView) EditorActivity.this.findViewById(EditorActivity.this.selectedViewId);
                        // Border style draws a 3-wide white border and keeps the transparent
                        // shadow, so a colour picked later recolours the border.
                        textArtView.setborder(3.0f, Color.WHITE);
                        textArtView.setShadow(10.0f, 0.0f, 0.0f, 0);
                    }
                    return;
                case R.id.ivtextbold:
                    if (EditorActivity.this.findViewById(EditorActivity.this.selectedViewId) instanceof TextArtView) {
                        TextArtView textArtView = (TextArtView) EditorActivity.this.findViewById(EditorActivity.this.selectedViewId);
                        // Bold and italic rebuild the typeface from fontNames[selectedFontIndex],
                        // the font recorded when the selected text last got a font or was tapped.
                        // fontNames stays null until AssetLoadTask has finished.
                        Typeface myTypeface = Typeface.createFromAsset(EditorActivity.this.getAssets(), StringHelper.builder("fonts/").append(EditorActivity.this.fontNames[EditorActivity.this.selectedFontIndex]).toString());
                        textArtView.textView.setPaintFlags(0);
                        textArtView.setstyle(myTypeface, Typeface.BOLD);
                    }
                    return;
                case R.id.ivtextitalic:
                    if (EditorActivity.this.findViewById(EditorActivity.this.selectedViewId) instanceof TextArtView) {
                        TextArtView textArtView = (TextArtView) EditorActivity.this.findViewById(EditorActivity.this.selectedViewId);
                        Typeface myTypeface = Typeface.createFromAsset(EditorActivity.this.getAssets(), StringHelper.builder("fonts/").append(EditorActivity.this.fontNames[EditorActivity.this.selectedFontIndex]).toString());
                        textArtView.setstyle(myTypeface, Typeface.ITALIC);
                        textArtView.textView.setPaintFlags(0);
                    }
                    return;
                case R.id.ivgravitycenter:
                    if (EditorActivity.this.findViewById(EditorActivity.this.selectedViewId) instanceof TextArtView) {
                        ((TextArtView) EditorActivity.this.findViewById(EditorActivity.this.selectedViewId)).setTextGrevity(Gravity.CENTER);
                    }
                    return;
                case R.id.ivgravityleft:
                    if (EditorActivity.this.findViewById(EditorActivity.this.selectedViewId) instanceof TextArtView) {
                        ((TextArtView) EditorActivity.this.findViewById(EditorActivity.this.selectedViewId)).setTextGrevity(Gravity.LEFT);
                    }
                    return;
                case R.id.ivgravityright:
                    if (EditorActivity.this.findViewById(EditorActivity.this.selectedViewId) instanceof TextArtView) {
                        ((TextArtView) EditorActivity.this.findViewById(EditorActivity.this.selectedViewId)).setTextGrevity(Gravity.RIGHT);
                    }
                    return;
                // The add, colour and adjust branches each show their own row and hide the other
                // two, so at most one of textList, colorList and textAlignPanel is visible.
                case R.id.ivaddtext:
                    if (EditorActivity.this.selectedToolView != EditorActivity.this.addTextButton) {
                        EditorActivity.this.highlightTool(EditorActivity.this.addTextButton, EditorActivity.this.selectedToolView);
                    }
                    if (EditorActivity.this.textList.getVisibility() == View.GONE) {
                        EditorActivity.showPanel(EditorActivity.this.textList, null, null, null);
                    }
                    if (EditorActivity.this.colorList.getVisibility() == View.VISIBLE) {
                        EditorActivity.hidePanel(null, EditorActivity.this.colorList, null, null);
                    }
                    if (EditorActivity.this.textAlignPanel.getVisibility() == View.VISIBLE) {
                        EditorActivity.hidePanel(null, EditorActivity.this.textAlignPanel, null, null);
                    }
                    return;
                case R.id.ivcolortext:
                    if (EditorActivity.this.selectedToolView != EditorActivity.this.colorTextButton) {
                        EditorActivity.this.highlightTool(EditorActivity.this.colorTextButton, EditorActivity.this.selectedToolView);
                    }
                    if (EditorActivity.this.colorList.getVisibility() == View.GONE) {
                        EditorActivity.showPanel(EditorActivity.this.colorList, null, null, null);
                    }
                    if (EditorActivity.this.textList.getVisibility() == View.VISIBLE) {
                        EditorActivity.hidePanel(null, EditorActivity.this.textList, null, null);
                    }
                    if (EditorActivity.this.textAlignPanel.getVisibility() == View.VISIBLE) {
                        EditorActivity.hidePanel(null, EditorActivity.this.textAlignPanel, null, null);
                    }
                    return;
                case R.id.ivadjusttext:
                    if (EditorActivity.this.selectedToolView != EditorActivity.this.adjustTextButton) {
                        EditorActivity.this.highlightTool(EditorActivity.this.adjustTextButton, EditorActivity.this.selectedToolView);
                    }
                    // setProgress from code reports fromUser false, so the transparency listener
                    // does not change the text; the bar just reads 100 again.
                    EditorActivity.this.transparencySeekBar.setProgress(100);
                    if (EditorActivity.this.textAlignPanel.getVisibility() == View.GONE) {
                        EditorActivity.showPanel(EditorActivity.this.textAlignPanel, null, null, null);
                    }
                    if (EditorActivity.this.textList.getVisibility() == View.VISIBLE) {
                        EditorActivity.hidePanel(null, EditorActivity.this.textList, null, null);
                    }
                    if (EditorActivity.this.colorList.getVisibility() == View.VISIBLE) {
                        EditorActivity.hidePanel(null, EditorActivity.this.colorList, null, null);
                    }
                    return;
                default:
                    return;
            }
        }
    };

    // Handles the camera and gallery results; the click gate and camera button are re-enabled for
    // any result, cancellations included.
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        this.clickEnabled = true;
        this.cameraCaptureButton.setEnabled(true);
        // Camera branch: the temp file is decoded, inserted into the device's image store and
        // loaded back through ImageLoader by the new content URI, so the loader's subsampling and
        // EXIF handling apply.
        if (resultCode == RESULT_OK && requestCode == 25) {
            ImageLoader loader = ImageLoader.getInstance();
            Context applicationContext = getApplicationContext();
            Bitmap bitmap = BitmapFactory.decodeFile(this.cameraTempFile.getAbsolutePath());
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, new ByteArrayOutputStream());
            this.editorBitmap = loader.loadImageSync(Uri.parse(MediaStore.Images.Media.insertImage(applicationContext.getContentResolver(), bitmap, "Title", null)).toString(), this.imageLoaderOptions);
            Matrix matrixRot1 = new Matrix();
            // The loaded camera picture gets a quarter turn clockwise in any case, and that turned
            // picture becomes the base and is fitted on screen.
            matrixRot1.postRotate(90.0f);
            this.editorBitmap = Bitmap.createBitmap(this.editorBitmap, 0, 0, this.editorBitmap.getWidth(), this.editorBitmap.getHeight(), matrixRot1, true);
            setEditorBitmap(this.editorBitmap);
        } else if (resultCode == RESULT_OK && requestCode == 1456) {
            String selectedImagePath = intent.getData().toString();
            this.editorBitmap = ImageLoader.getInstance().loadImageSync(selectedImagePath, this.imageLoaderOptions);
            setEditorBitmap(this.editorBitmap);

            // drop the cached copies of the picked image
            ImageLoader cacheLoader = ImageLoader.getInstance();
            cacheLoader.checkConfiguration();
            ImageMemoryCache bmpCache = cacheLoader.configuration.memoryCache;
            ArrayList<String> keysToRemove = new ArrayList<>();
            // Any memory-cache key that begins with the picked URI string is collected, so cached
            // variants stored under longer keys for the same URI are caught too.
            for (String key : bmpCache.keys()) {
                if (key.startsWith(selectedImagePath)) {
                    keysToRemove.add(key);
                }
            }
            // Removal runs in a second loop, so the key collection is not changed while it is
            // being walked.
            for (String keyToRemove : keysToRemove) {
                bmpCache.remove(keyToRemove);
            }

            ImageLoader diskLoader = ImageLoader.getInstance();
            diskLoader.checkConfiguration();
            // The disk-cache file for the URI is deleted if present, so a later pick of the same
            // URI is read from the source again.
            File cachedFile = diskLoader.configuration.diskCache.get(selectedImagePath);
            if (cachedFile != null && cachedFile.exists()) {
                cachedFile.delete();
            }
        }
    }

    // Back follows backState: with a panel open (2) it cancels the panel and sets 1, from 1 it
    // sets -1, and from -1 it shows the exit dialog. From a panel, the third press shows the
    // dialog.
    @Override
    public final void onBackPressed() {
        int state = this.backState;
        if (state == -1) {
            final Dialog dialog = new Dialog(this);
            // The title is dropped before setContentView, as it has to be. The transparent
            // background leaves only the layout's own drawing visible.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.alert_dialog);
            ((TextView) dialog.findViewById(R.id.ti_text)).setText(getResources().getString(R.string.app_name));
            ((TextView) dialog.findViewById(R.id.mess_text)).setText(getResources().getString(R.string.alertmessage));
            Button positive = (Button) dialog.findViewById(R.id.btn_1);
            positive.setVisibility(View.VISIBLE);
            positive.setText("ok");
            Button negative = (Button) dialog.findViewById(R.id.btn_2);
            negative.setVisibility(View.VISIBLE);
            // OK gets ExitToMenuClickListener for this activity and cancel gets
            // DismissDialogClickListener for the dialog; both buttons are hidden by default in
            // this layout and are made visible above.
            positive.setOnClickListener(new ExitToMenuClickListener(this));
            negative.setText("cancel");
            negative.setOnClickListener(new DismissDialogClickListener(dialog));
            dialog.show();
        } else if (state == 1) {
            this.backState = -1;
        } else if (state == 2) {
            // Back discards the panel's work, as cancel does.
            this.applied = false;
            restoreSubMenu(this.selectedMenuId);
            this.backState = 1;
        }
    }

    // Binds the views, decodes the first picture, wires the listeners and starts AssetLoadTask;
    // fitting the picture waits for layout through editorImage.post.
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        // FLAG_FULLSCREEN hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        SharedPreferences prefs = getSharedPreferences("my_prefs", Context.MODE_PRIVATE);

        ImageView img_fillter = (ImageView) findViewById(R.id.img_fillter);

        Display display = getWindowManager().getDefaultDisplay();
        Point sizeDis = new Point();
        display.getSize(sizeDis);

        // Built once here and read in the startup runnable for the last saved path.
        this.imagePathList = new ImageHistory(this);
        this.effectList = (HorizontalListView) findViewById(R.id.hleffect);
        this.stickerGrid = (GridView) findViewById(R.id.hlsticker);
        this.textList = (HorizontalListView) findViewById(R.id.hltext);
        this.colorList = (HorizontalListView) findViewById(R.id.hlcolor);
        this.mainLayout = (RelativeLayout) findViewById(R.id.MainLayout);
        this.resizeLayout = (RelativeLayout) findViewById(R.id.resizeLayout);
        this.innerLayout = (RelativeLayout) findViewById(R.id.innerlay);
        this.clipArtLayer = (RelativeLayout) findViewById(R.id.layclipart);
        this.mainMenuScroll = (HorizontalScrollView) findViewById(R.id.mainmenu);
        this.applyCancelLayout = (RelativeLayout) findViewById(R.id.applycancel);
        this.topMenuLayout = (RelativeLayout) findViewById(R.id.topmenu);
        this.cropPanel = (LinearLayout) findViewById(R.id.llCrop);
        this.rotatePanel = (LinearLayout) findViewById(R.id.llrotate);
        this.filterSubMenu = (LinearLayout) findViewById(R.id.subfilter);
        this.borderSubMenu = (LinearLayout) findViewById(R.id.subborder);
        this.stickerSubMenu = (LinearLayout) findViewById(R.id.substicker);
        this.textSubMenu = (LinearLayout) findViewById(R.id.subtext);
        LinearLayout llSeekBar = (LinearLayout) findViewById(R.id.llseek);
        this.filterPanel = (LinearLayout) findViewById(R.id.llfilter);
        this.applyButtonPanel = (LinearLayout) findViewById(R.id.llapply);
        this.cancelButtonPanel = (LinearLayout) findViewById(R.id.llcancel);
        this.stickerPanel = (LinearLayout) findViewById(R.id.llsticker);
        this.textPanel = (LinearLayout) findViewById(R.id.lltext);
        this.textAlignPanel = (LinearLayout) findViewById(R.id.lltextalignment);

        this.ratioSquareButton = (LinearLayout) findViewById(R.id.laysquare);
        this.ratioFreeformButton = (LinearLayout) findViewById(R.id.layfreeform);
        this.ratio32Button = (LinearLayout) findViewById(R.id.lay32);
        this.ratio46Button = (LinearLayout) findViewById(R.id.lay46);
        this.ratio57Button = (LinearLayout) findViewById(R.id.lay57);
        this.ratio810Button = (LinearLayout) findViewById(R.id.lay810);
        this.ratio169Button = (LinearLayout) findViewById(R.id.lay169);
        RelativeLayout relSquare = (RelativeLayout) findViewById(R.id.relsquareadjust);

        this.customSeekBar = (CustomSeekBar) findViewById(R.id.customSeekBar);
        this.gpuSeekBar = (SeekBar) findViewById(R.id.gpuSeek);
        this.effectSeekBar = (SeekBar) findViewById(R.id.seekeffectadjust);
        this.transparencySeekBar = (SeekBar) findViewById(R.id.seektransparent);
        this.blurSeekBar = (SeekBar) findViewById(R.id.skBlur);

        ImageView ivratiosqua = (ImageView) findViewById(R.id.ivsqua);
        ImageView ivratiofreefrom = (ImageView) findViewById(R.id.ivfreeform);
        ImageView ivratio169 = (ImageView) findViewById(R.id.iv169);
        ImageView ivratio32 = (ImageView) findViewById(R.id.iv32);
        ImageView ivratio46 = (ImageView) findViewById(R.id.iv46);
        ImageView ivratio57 = (ImageView) findViewById(R.id.iv57);
        ImageView ivratio810 = (ImageView) findViewById(R.id.iv810);

        this.fillBackButton = (ImageView) findViewById(R.id.ivFillBack);
        this.blurButton = (ImageView) findViewById(R.id.ivBlur1);
        this.italicButton = (ImageView) findViewById(R.id.ivtextitalic);
        this.boldButton = (ImageView) findViewById(R.id.ivtextbold);
        this.simpleTextButton = (ImageView) findViewById(R.id.ivtextsimple);
        this.shadowButton = (ImageView) findViewById(R.id.ivtextshadow);
        this.borderButton = (ImageView) findViewById(R.id.ivtextborder);
        this.gravityCenterButton = (ImageView) findViewById(R.id.ivgravitycenter);
        this.gravityLeftButton = (ImageView) findViewById(R.id.ivgravityleft);
        this.gravityRightButton = (ImageView) findViewById(R.id.ivgravityright);
        this.addTextButton = (ImageView) findViewById(R.id.ivaddtext);
        this.colorTextButton = (ImageView) findViewById(R.id.ivcolortext);
        this.adjustTextButton = (ImageView) findViewById(R.id.ivadjusttext);
        this.photoCapturedButton = (ImageView) findViewById(R.id.ivphotocaptured);
        this.cameraCaptureButton = (ImageView) findViewById(R.id.ivcameracapture);
        this.overlayView = (ImageView) findViewById(R.id.ivoverlay);
        this.cropToolButton = (ImageView) findViewById(R.id.ivCroptool);
        this.cropDoneButton = (ImageView) findViewById(R.id.ivCropdone);
        this.animalButton = (ImageView) findViewById(R.id.ivanimal);
        this.chuckButton = (ImageView) findViewById(R.id.ivchuck);
        this.emotionButton = (ImageView) findViewById(R.id.ivemotion);
        this.flowerButton = (ImageView) findViewById(R.id.ivflower);
        this.glassesButton = (ImageView) findViewById(R.id.ivglasses);
        this.textStickerButton = (ImageView) findViewById(R.id.ivtextt);
        this.heartButton = (ImageView) findViewById(R.id.ivheart);
        this.frameView = (ImageView) findViewById(R.id.ivframe);
        this.rotateImageView = (ImageRotate) findViewById(R.id.ivrotate);
        this.editorImage = (ImageView) findViewById(R.id.iveditormain);
        // The image_Uri extra is parsed directly; the stream opened from it feeds the first decode
        // below.
        this.imageUri = Uri.parse(getIntent().getStringExtra("image_Uri"));
        InputStream inputStream = null;
        try {
            inputStream = getContentResolver().openInputStream(this.imageUri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // If the URI could not be opened the stream is null and decodeStream returns null, so
        // editorBitmap stays null and every tool entry shows the import toast.
        this.editorBitmap = BitmapFactory.decodeStream(inputStream);
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        this.editorImage.setImageBitmap(this.editorBitmap);
        this.flipHorizontalButton = (ImageView) findViewById(R.id.ivfliphor);
        this.flipVerticalButton = (ImageView) findViewById(R.id.ivflipver);
        this.rotateLeftButton = (ImageView) findViewById(R.id.ivrotateleft);
        this.rotateRightButton = (ImageView) findViewById(R.id.ivrotateright);
        this.cropView = (CropImageView) findViewById(R.id.CropImageView);
        this.gpuImageView = (GPUImageView) findViewById(R.id.gpuimage);
        this.rotateSubMenu = (LinearLayout) findViewById(R.id.subrotate);
        this.cropSubMenu = (LinearLayout) findViewById(R.id.subcrop);

        TextView tvratiosqua = (TextView) findViewById(R.id.tvsqua);
        TextView tvratiofreefrom = (TextView) findViewById(R.id.tvfreeform);
        TextView tvratio32 = (TextView) findViewById(R.id.tv32);
        TextView tvratio46 = (TextView) findViewById(R.id.tv46);
        TextView tvratio57 = (TextView) findViewById(R.id.tv57);
        TextView tvratio810 = (TextView) findViewById(R.id.tv810);
        TextView tvratio169 = (TextView) findViewById(R.id.tv169);

        getFragmentManager().beginTransaction();

        // Save takes the picture as shown now, passes it to the GPU view, and starts
        // SaveShareActivity either after the interstitial's completion callback or at once when no
        // ad is loaded or there is no network.
        ImageButton btcreation = (ImageButton) findViewById(R.id.save_btn);
        btcreation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EditorActivity.this.editorBitmap != null) {
                    // Capturing editorImage means unapplied previews still on screen are saved
                    // too.
                    EditorActivity.this.editorBitmap = EditorActivity.captureView(EditorActivity.this.editorImage);
                    EditorActivity.this.gpuImageView.post(new Runnable() {
                        @Override
                        public void run() {
                            EditorActivity.this.gpuImageView.setImage(EditorActivity.this.editorBitmap);
                        }
                    });

                    if (AdsHelper.interstitialAd != null && MainMenu.isNetworkAvailable()) {
                        AdsHelper.getInstance(EditorActivity.this).showInterstitial(EditorActivity.this, new AdsHelper.AdCallback() {
                            @Override
                            public final void onComplete() {
                                Intent intent = new Intent(EditorActivity.this, SaveShareActivity.class);
                                ByteArrayOutputStream bs = new ByteArrayOutputStream();
                                // The picture travels to SaveShareActivity as JPEG bytes at
                                // quality 80 in the byteArray extra, not as a file.
                                EditorActivity.this.editorBitmap.compress(Bitmap.CompressFormat.JPEG, 80, bs);
                                intent.putExtra("byteArray", bs.toByteArray());
                                EditorActivity.this.startActivity(intent);
                            }
                        });
                    } else {
                        Intent intent = new Intent(EditorActivity.this, SaveShareActivity.class);
                        ByteArrayOutputStream bs = new ByteArrayOutputStream();
                        EditorActivity.this.editorBitmap.compress(Bitmap.CompressFormat.JPEG, 80, bs);
                        intent.putExtra("byteArray", bs.toByteArray());
                        EditorActivity.this.startActivity(intent);
                    }
                } else {
                    Toast.makeText(EditorActivity.this, "Please import your image to editor !", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ((ImageButton) findViewById(R.id.back_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditorActivity.this.onBackPressed();
            }
        });

        TextView tresult_text_top = (TextView) findViewById(R.id.ti_top);
        TextView comman_txt_Gallery = (TextView) findViewById(R.id.txt_gall);
        TextView comman_txt_camera = (TextView) findViewById(R.id.txt_cam);
        TextView comman_txt_crop = (TextView) findViewById(R.id.txt_crop);
        TextView comman_txt_rotate = (TextView) findViewById(R.id.txt_rotage);
        TextView comman_txt_background = (TextView) findViewById(R.id.txt_fillter);
        TextView comman_txt_frame = (TextView) findViewById(R.id.txt_frames);
        TextView comman_txt_addtext = (TextView) findViewById(R.id.txt_txt);
        TextView comman_txt_sticker = (TextView) findViewById(R.id.txt_sticker);

        // Each listener serves one group of buttons and tells them apart by view id, so a button
        // added to a group needs its own case in that listener.
        this.applyButtonPanel.setOnClickListener(this.applyCancelClickListener);
        this.cancelButtonPanel.setOnClickListener(this.applyCancelClickListener);

        this.cropSubMenu.setOnClickListener(this.cropRotateClickListener);
        this.rotateSubMenu.setOnClickListener(this.cropRotateClickListener);

        this.filterSubMenu.setOnClickListener(this.filterBorderClickListener);
        this.borderSubMenu.setOnClickListener(this.filterBorderClickListener);

        this.stickerSubMenu.setOnClickListener(this.subMenuClickListener);
        this.textSubMenu.setOnClickListener(this.subMenuClickListener);

        this.ratioSquareButton.setOnClickListener(this.cropRatioClickListener);
        this.ratioFreeformButton.setOnClickListener(this.cropRatioClickListener);
        this.ratio32Button.setOnClickListener(this.cropRatioClickListener);
        this.ratio46Button.setOnClickListener(this.cropRatioClickListener);
        this.ratio57Button.setOnClickListener(this.cropRatioClickListener);
        this.ratio810Button.setOnClickListener(this.cropRatioClickListener);
        this.ratio169Button.setOnClickListener(this.cropRatioClickListener);

        this.blurButton.setOnClickListener(this.toolClickListener);
        this.fillBackButton.setOnClickListener(this.toolClickListener);

        this.boldButton.setOnClickListener(this.textStyleClickListener);
        this.italicButton.setOnClickListener(this.textStyleClickListener);
        this.simpleTextButton.setOnClickListener(this.textStyleClickListener);
        this.shadowButton.setOnClickListener(this.textStyleClickListener);
        this.borderButton.setOnClickListener(this.textStyleClickListener);
        this.gravityCenterButton.setOnClickListener(this.textStyleClickListener);
        this.gravityLeftButton.setOnClickListener(this.textStyleClickListener);
        this.gravityRightButton.setOnClickListener(this.textStyleClickListener);
        this.addTextButton.setOnClickListener(this.textStyleClickListener);
        this.colorTextButton.setOnClickListener(this.textStyleClickListener);
        this.adjustTextButton.setOnClickListener(this.textStyleClickListener);

        this.cameraCaptureButton.setOnClickListener(this.cameraClickListener);
        this.photoCapturedButton.setOnClickListener(this.cameraClickListener);

        this.cropDoneButton.setOnClickListener(this.cropRatioClickListener);
        this.cropToolButton.setOnClickListener(this.cropRatioClickListener);

        this.rotateLeftButton.setOnClickListener(this.rotateClickListener);
        this.rotateRightButton.setOnClickListener(this.rotateClickListener);
        this.flipHorizontalButton.setOnClickListener(this.rotateClickListener);
        this.flipVerticalButton.setOnClickListener(this.rotateClickListener);

        this.animalButton.setOnClickListener(this.stickerCategoryClickListener);
        this.chuckButton.setOnClickListener(this.stickerCategoryClickListener);
        this.emotionButton.setOnClickListener(this.stickerCategoryClickListener);
        this.flowerButton.setOnClickListener(this.stickerCategoryClickListener);
        this.glassesButton.setOnClickListener(this.stickerCategoryClickListener);
        this.textStickerButton.setOnClickListener(this.stickerCategoryClickListener);
        this.heartButton.setOnClickListener(this.stickerCategoryClickListener);

        // These views also get the activity's onTouch, which clears any running animation when a
        // finger goes down and returns false so their click handlers still fire.
        this.rotateSubMenu.setOnTouchListener(this);
        this.cropSubMenu.setOnTouchListener(this);
        this.filterSubMenu.setOnTouchListener(this);
        this.borderSubMenu.setOnTouchListener(this);
        this.stickerSubMenu.setOnTouchListener(this);
        this.textSubMenu.setOnTouchListener(this);

        this.rotateLeftButton.setOnTouchListener(this);
        this.rotateRightButton.setOnTouchListener(this);

        this.flipHorizontalButton.setOnTouchListener(this);
        this.flipVerticalButton.setOnTouchListener(this);

        this.shadowButton.setOnTouchListener(this);
        this.borderButton.setOnTouchListener(this);

        this.boldButton.setOnTouchListener(this);
        this.simpleTextButton.setOnTouchListener(this);
        this.italicButton.setOnTouchListener(this);

        this.gravityCenterButton.setOnTouchListener(this);
        this.gravityLeftButton.setOnTouchListener(this);
        this.gravityRightButton.setOnTouchListener(this);

        // Created before menuAdapter is built over it below, and filled later by the filter and
        // border entries.
        this.menuItems = new ArrayList<>();
        // An imagepath extra replaces the picture decoded from image_Uri; the Camera extra marks
        // it as a fresh capture for the thumbnail logic.
        String imgPath = getIntent().getStringExtra("imagepath");
        if (imgPath != null) {
            this.fromCamera = false;
            this.editorBitmap = ImageLoader.getInstance().loadImageSync(imgPath, this.imageLoaderOptions);
            String isCamera = getIntent().getStringExtra("Camera");
            if (isCamera != null) {
                this.fromCamera = true;
            }
        }
        getIntent().getIntExtra("called", 0);
        this.textColorAdapter = new ColorAdapter(this, this.colorPalette);
        this.colorList.setAdapter(this.textColorAdapter);
        // Runs after the first layout pass, when mainLayout has its size, so setEditorBitmap can
        // fit the picture; the gallery button thumbnail is set in the same pass.
        this.editorImage.post(new Runnable() {
            @Override
            public void run() {
                EditorActivity.this.setEditorBitmap(EditorActivity.this.editorBitmap);
                if (EditorActivity.this.fromCamera) {
                    EditorActivity.this.fromCamera = false;
                    // extractThumbnail scales and centre-crops to 200 by 200 pixels for the
                    // button.
                    EditorActivity.this.photoCapturedButton.setImageBitmap(ThumbnailUtils.extractThumbnail(EditorActivity.this.editorBitmap, 200, 200));
                    return;
                }
                // Otherwise the newest entry of the path history is loaded as a file URI and shown
                // as the thumbnail; a failed load leaves the button unchanged.
                int len = EditorActivity.this.imagePathList.getPaths().size();
                if (len > 0) {
                    ImageLoader loader = ImageLoader.getInstance();
                    StringBuilder pathBuilder = StringHelper.builder("file://");
                    ArrayList<String> paths = EditorActivity.this.imagePathList.getPaths();
                    Bitmap lastBitmap = loader.loadImageSync(pathBuilder.append(paths.get(len - 1)).toString(), EditorActivity.this.imageLoaderOptions);
                    if (lastBitmap != null) {
                        EditorActivity.this.photoCapturedButton.setImageBitmap(ThumbnailUtils.extractThumbnail(lastBitmap, 200, 200));
                    }
                }
            }
        });
        // Lists the asset folders off the UI thread; the font list adapter is attached only when
        // it finishes.
        new AssetLoadTask().execute();
        this.customSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The progress value is passed to rotateImageView as its degree, then the view is
                // redrawn.
                EditorActivity.this.rotateImageView.setimagedegree(progress);
                EditorActivity.this.rotateImageView.invalidate();
            }
        });

        this.effectSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // In light mode alpha is (progress + 15) / 110, so progress 0 gives about 0.14,
                // progress 40 gives 0.5 and progress 95 gives 1.0.
                if (EditorActivity.this.menuAdapter.mode.equals("light")) {
                    EditorActivity.this.overlayView.setAlpha(((float) (progress + 15)) * 1.0f / 110.0f);
                } else if (EditorActivity.this.menuAdapter.mode.equals("filter") && EditorActivity.this.effectSeekBar.getVisibility() == View.VISIBLE) {
                    if (EditorActivity.this.propertyBinder.target != null) {
                        EditorActivity.this.propertyBinder.target.apply(progress);
                    }
                    try {
                        // capture waits for the GPU view to render and may throw
                        // InterruptedException, which is printed and leaves the preview as it was.
                        EditorActivity.this.editorImage.setImageBitmap(EditorActivity.this.gpuImageView.capture());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        this.blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean isTouch) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Work runs once the thumb is released, not on every progress step.
                new SquareCropTask().execute();
            }
        });

        this.transparencySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags change the text; progress 40 gives alpha 0.4 on the selected
                // text, and other selections are ignored.
                if (fromUser) {
                    if (EditorActivity.this.findViewById(EditorActivity.this.selectedViewId) instanceof TextArtView) {
                        ((TextArtView) EditorActivity.this.findViewById(EditorActivity.this.selectedViewId)).settextalpha(((float) progress) * 1.0f / 100.0f);
                    }
                }
            }
        });

        // gpuSeekBar's callbacks are the activity's empty methods, so moving it does nothing here.
        this.gpuSeekBar.setOnSeekBarChangeListener(this);
        this.menuAdapter = new EffectAdapter(this, this.menuItems);
        this.effectList.setAdapter(this.menuAdapter);
        // The sticker grid starts on menuAdapter; the sticker panel entry replaces it with a
        // StickerAdapter.
        this.stickerGrid.setAdapter(this.menuAdapter);

        this.effectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long j) {
                EditorActivity.this.menuAdapter.notifyDataSetChanged();
                // Filter items build a LookupFilter from the lookup bitmap at the clicked
                // position, render it in the GPU view and bind it to the effect seek bar at full
                // strength.
                if (EditorActivity.this.menuAdapter.mode.equals("filter")) {
                    EditorActivity.this.effectSeekBar.setVisibility(View.VISIBLE);
                    LookupFilter filter = new LookupFilter();
                    filter.setBitmap(BitmapFactory.decodeResource(EditorActivity.this.getResources(), EditorActivity.this.lookupResIds[index]));
                    EditorActivity.this.gpuImageView.setFilter(filter);
                    EditorActivity.this.gpuImageView.requestRender();
                    EditorActivity.this.propertyBinder = new PropertyBinder(filter);
                    EditorActivity.this.effectSeekBar.setMax(100);
                    // If the bar already showed 100, setProgress reports no change, so strength
                    // 100 is applied and captured explicitly below as well.
                    EditorActivity.this.effectSeekBar.setProgress(100);

                    if (EditorActivity.this.propertyBinder.target != null) {
                        EditorActivity.this.propertyBinder.target.apply(100);
                    }
                    try {
                        EditorActivity.this.editorImage.setImageBitmap(EditorActivity.this.gpuImageView.capture());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else if (EditorActivity.this.menuAdapter.mode.equals("light")) {
                    // Light items start the overlay at 0.15 alpha with the bar at 0, then load the
                    // overlay picture from the light assets.
                    EditorActivity.this.overlayView.setAlpha(0.15f);
                    EditorActivity.this.effectSeekBar.setVisibility(View.VISIBLE);
                    EditorActivity.this.effectSeekBar.setProgress(0);
                    EditorActivity.this.overlayView.setImageBitmap(ImageLoader.getInstance().loadImageSync(StringHelper.builder("assets://light/").append(EditorActivity.this.lightNames[index]).toString(), EditorActivity.this.imageLoaderOptions));
                } else if (EditorActivity.this.menuAdapter.mode.equals("frame")) {
                    // Frame items load the frame over the picture in frameView; on apply
                    // restoreSubMenu snapshots innerLayout to merge them.
                    EditorActivity.this.frameView.setImageBitmap(ImageLoader.getInstance().loadImageSync(StringHelper.builder("assets://frame/").append(EditorActivity.this.frameNames[index]).toString(), EditorActivity.this.imageLoaderOptions));
                }
            }
        });

        this.stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long j) {
                // The grid hides after a pick so the new sticker can be moved.
                EditorActivity.this.stickerGrid.setVisibility(View.GONE);
                ClipArt clip;
                // A selected ClipArt is reused, so picking another sticker replaces its image;
                // otherwise a new ClipArt gets the next id and becomes selected.
                if (EditorActivity.this.findViewById(EditorActivity.this.selectedViewId) instanceof ClipArt) {
                    clip = (ClipArt) EditorActivity.this.findViewById(EditorActivity.this.selectedViewId);
                } else {
                    EditorActivity.this.clipArtCount = EditorActivity.this.clipArtCount + 1;
                    clip = new ClipArt(EditorActivity.this);
                    clip.setId(EditorActivity.this.clipArtCount);
                    EditorActivity.this.selectedViewId = EditorActivity.this.clipArtCount;
                    EditorActivity.this.clipArtLayer.addView(clip);
                    final ClipArt clipArt = clip;
                    clip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EditorActivity.this.selectedViewId = clipArt.getId();
                            EditorActivity.this.clearSelectionHandles();
                        }
                    });
                }
                // The cell's ImageView tag holds the asset file name and stickerAdapter.folder the
                // category folder the adapter was built for.
                clip.setImage(((ImageView) ((RelativeLayout) view).findViewById(R.id.ivStickerListItem)).getTag().toString(), EditorActivity.this.stickerAdapter.folder);
            }
        });

        // Touching the empty sticker layer deselects: selectedViewId becomes the layer's id,
        // handles are hidden, back is armed for the exit dialog and taps are re-enabled.
        this.clipArtLayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                EditorActivity.this.selectedViewId = v.getId();
                EditorActivity.this.clearSelectionHandles();
                EditorActivity.this.backState = -1;
                EditorActivity.this.clickEnabled = true;
                // Returning false leaves the event unconsumed, so the layer's own touch handling
                // still runs.
                return false;
            }
        });

        this.mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                EditorActivity.this.selectedViewId = v.getId();
                EditorActivity.this.clearSelectionHandles();
                EditorActivity.this.backState = -1;
                EditorActivity.this.clickEnabled = true;
                return false;
            }
        });

        // Picking a font re-enables colour and adjust, since a text now exists or is selected.
        this.textList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long j) {
                EditorActivity.this.colorTextButton.setEnabled(true);
                EditorActivity.this.adjustTextButton.setEnabled(true);

                TextArtView tart;
                // If a text is selected, only its font changes. Otherwise a new TextArtView is
                // added with the current text colour. Either way the font position is remembered
                // for bold and italic, and kept in the text's tag.
                if (EditorActivity.this.findViewById(EditorActivity.this.selectedViewId) instanceof TextArtView) {
                    tart = (TextArtView) EditorActivity.this.findViewById(EditorActivity.this.selectedViewId);
                    EditorActivity.this.selectedFontIndex = position;
                } else {
                    EditorActivity.this.clipArtCount = EditorActivity.this.clipArtCount + 1;
                    tart = new TextArtView(EditorActivity.this);
                    tart.setId(EditorActivity.this.clipArtCount);
                    tart.setTextColor(EditorActivity.this.textColor);
                    tart.setGradient(Color.BLUE, Color.CYAN);
                    EditorActivity.this.clipArtLayer.addView(tart);
                    EditorActivity.this.textCount = EditorActivity.this.textCount + 1;
                    EditorActivity.this.selectedViewId = EditorActivity.this.clipArtCount;
                    EditorActivity.this.selectedFontIndex = position;
                    final TextArtView textArtView = tart;
                    tart.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a text makes the font it has now the one that bold and
                            // italic rebuild from.
                            EditorActivity.this.selectedFontIndex = (Integer) textArtView.getTag();
                            EditorActivity.this.selectedViewId = textArtView.getId();
                            EditorActivity.this.clearSelectionHandles();
                        }
                    });
                    // The close listener counts down only when the closed text is the selected
                    // one, never below 0, and at 0 disables colour and adjust again.
                    tart.setoncloselistner(new TextArtView.CloseListener() {
                        @Override
                        public void onClick(int id) {
                            if (id == EditorActivity.this.selectedViewId) {
                                if (EditorActivity.this.textCount > 0) {
                                    EditorActivity.this.textCount = EditorActivity.this.textCount - 1;
                                }
                                if (EditorActivity.this.textCount == 0) {
                                    EditorActivity.this.colorTextButton.setEnabled(false);
                                    EditorActivity.this.adjustTextButton.setEnabled(false);
                                }
                            }
                        }
                    });
                }
                // The row's tag holds the font file name, loaded from the fonts asset folder; the
                // position stored as the tag is what a later tap on this text reads back.
                String text = ((TextView) ((LinearLayout) view).findViewById(R.id.itemfont)).getTag().toString();
                tart.setFont(Typeface.createFromAsset(EditorActivity.this.getAssets(), "fonts/" + text));
                tart.setTag(position);
            }
        });

        // Colour picks act only on a selected text; the tag of the swatch holds the colour as a
        // decimal string and parseInt turns it into an ARGB int.
        this.colorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                if (EditorActivity.this.findViewById(EditorActivity.this.selectedViewId) instanceof TextArtView) {
                    EditorActivity.this.textColorAdapter.notifyDataSetChanged();
                    String colorTag = ((ImageView) ((LinearLayout) view).findViewById(R.id.itmcolor)).getTag().toString();
                    TextArtView tartCol = (TextArtView) EditorActivity.this.findViewById(EditorActivity.this.selectedViewId);
                    EditorActivity.this.textColor = Integer.parseInt(colorTag);

                    // The style flags choose the target: simple recolours the letters, border the
                    // 3-wide border, and shadow the radius-10 shadow.
                    if (EditorActivity.this.simpleStyle) {
                        tartCol.setTextColor(EditorActivity.this.textColor);
                    } else if (EditorActivity.this.borderStyle) {
                        tartCol.setborder(3.0f, EditorActivity.this.textColor);
                    } else if (EditorActivity.this.shadowStyle) {
                        tartCol.setShadow(10.0f, 0.0f, 0.0f, EditorActivity.this.textColor);
                    }
                }
            }
        });
    }

    // Returning false lets the touched view's click listener still run after the animation is
    // cleared on finger down.
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setAnimation(null);
        }
        return false;
    }

    // Closes the panel named by id and keeps or drops its preview by the applied flag, then
    // restores the main menu. It reopens the toolbar and tap gates and sets backState to 1, so
    // back right after a close does not reopen anything.
    public final void restoreSubMenu(int id) {
        this.toolbarEnabled = true;
        this.clickEnabled = true;
        this.backState = 1;
        switch (id) {
            case R.id.subborder:
                // Apply snapshots innerLayout, picture and frame together, into editorImage; the
                // frame is cleared either way, and editorBitmap is refreshed from editorImage when
                // another tool opens.
                if (this.applied) {
                    this.editorImage.setImageBitmap(captureView(this.innerLayout));
                }
                this.frameView.setImageBitmap(null);
                hidePanel(this.mainMenuScroll, this.filterPanel, this.applyCancelLayout, this.topMenuLayout);
                return;

            case R.id.subcrop:
                this.editorImage.setVisibility(View.VISIBLE);
                this.cropView.setVisibility(View.GONE);
                if (this.applied) {
                    // Apply makes the cropped area the base and refits the box to its new shape;
                    // cancel only swaps the crop view back for the picture.
                    this.editorBitmap = this.cropView.getCroppedImage();
                    setEditorBitmap(this.editorBitmap);
                }
                hidePanel(this.mainMenuScroll, this.cropPanel, this.applyCancelLayout, this.topMenuLayout);
                return;

            case R.id.subfilter:
                // Cancel shows the base captured when the filter panel opened, dropping the GPU
                // previews; apply keeps the preview in editorImage.
                if (!this.applied) {
                    this.editorImage.setImageBitmap(this.editorBitmap);
                }
                if (this.effectSeekBar.getVisibility() == View.VISIBLE) {
                    this.effectSeekBar.setVisibility(View.GONE);
                    // The bar is reset to max 80 and progress 0 when hidden; the next filter pick
                    // sets max 100 again.
                    this.effectSeekBar.setMax(80);
                    this.effectSeekBar.setProgress(0);
                }
                hidePanel(this.mainMenuScroll, this.filterPanel, this.applyCancelLayout, this.topMenuLayout);
                return;

            case R.id.subrotate:
                // Cancel refits the base, which rotation presses never change, so turns and flips
                // shown are dropped; apply keeps editorImage as it is.
                if (!this.applied) {
                    setEditorBitmap(this.editorBitmap);
                }
                hidePanel(this.mainMenuScroll, this.rotatePanel, this.applyCancelLayout, this.topMenuLayout);
                return;

            case R.id.substicker:
                // Handles are hidden first so the snapshot of resizeLayout, picture plus stickers,
                // does not include them; the stickers are then removed either way and the id count
                // restarts at 0.
                clearSelectionHandles();
                if (this.applied) {
                    this.editorImage.setImageBitmap(captureView(this.resizeLayout));
                }
                this.clipArtLayer.removeAllViews();
                this.clipArtCount = 0;
                this.stickerGrid.setVisibility(View.GONE);
                hidePanel(this.mainMenuScroll, this.stickerPanel, this.applyCancelLayout, this.topMenuLayout);
                return;

            case R.id.subtext:
                clearSelectionHandles();
                if (this.applied) {
                    this.editorImage.setImageBitmap(captureView(this.resizeLayout));
                }
                this.clipArtLayer.removeAllViews();
                this.clipArtCount = 0;
                // On close the three text option rows are hidden too, so the panel opens clean
                // next time.
                if (this.textList.getVisibility() == View.VISIBLE) {
                    hidePanel(null, this.textList, null, null);
                }
                if (this.colorList.getVisibility() == View.VISIBLE) {
                    hidePanel(null, this.colorList, null, null);
                }
                if (this.textAlignPanel.getVisibility() == View.VISIBLE) {
                    hidePanel(null, this.textAlignPanel, null, null);
                }
                hidePanel(this.mainMenuScroll, this.textPanel, this.applyCancelLayout, this.topMenuLayout);
                return;

            default:
                return;
        }
    }

    // Hides the edit handles of every text and sticker; empty texts are removed
    public final void clearSelectionHandles() {
        // The index is read against getChildCount on every pass, so the i-- after a removal keeps
        // the loop on the child that moved into place.
        for (int i = 0; i < this.clipArtLayer.getChildCount(); i++) {
            if (this.clipArtLayer.getChildAt(i) instanceof TextArtView) {
                // Looks the child up again by its id; ids come from clipArtCount, so the lookup
                // finds this child as long as no other view in the window shares that small id.
                TextArtView tart = (TextArtView) findViewById(this.clipArtLayer.getChildAt(i).getId());
                tart.closeButton.setVisibility(View.INVISIBLE);
                tart.rotateButton.setVisibility(View.INVISIBLE);
                tart.zoomButton.setVisibility(View.INVISIBLE);
                tart.outlineButton.setVisibility(View.INVISIBLE);
                tart.textView.setCursorVisible(false);
                tart.textView.setSelected(false);
                tart.textView.setFocusable(false);
                tart.textView.setFocusableInTouchMode(false);
                tart.textView.setClickable(false);
                // The font list drops its highlighted row whenever handles are cleared and a text
                // is present.
                if (this.fontAdapter != null) {
                    this.fontAdapter.selectedPosition = -1;
                    this.fontAdapter.notifyDataSetChanged();
                }
                // A text left empty is dropped, and clipArtCount is lowered with it when it held
                // the last id. The next child then stands at i.
                if (tart.textView.getText().toString().isEmpty()) {
                    if (tart.getId() == this.clipArtCount) {
                        this.clipArtCount = this.clipArtCount - 1;
                    }
                    this.clipArtLayer.removeView(tart);
                    i--;
                }
            } else if (this.clipArtLayer.getChildAt(i) instanceof ClipArt) {
                // Stickers lose their handles but are never removed here, whatever their content.
                ClipArt clipArt = (ClipArt) findViewById(this.clipArtLayer.getChildAt(i).getId());
                clipArt.closeButton.setVisibility(View.INVISIBLE);
                clipArt.rotateButton.setVisibility(View.INVISIBLE);
                clipArt.zoomButton.setVisibility(View.INVISIBLE);
                clipArt.outlineButton.setVisibility(View.INVISIBLE);
                if (this.stickerAdapter != null) {
                    this.stickerAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    // These three empty methods are the activity's SeekBar callbacks, used only by gpuSeekBar.
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Shows a wait dialog while the asset folder listings are loaded.
     */
    public final class AssetLoadTask extends AsyncTask<Void, Void, Void> {
        /**
         * Wait dialog shown in onPreExecute and dismissed in onPostExecute.
         */
        public Dialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new Dialog(EditorActivity.this);
            this.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.progressDialog.setContentView(R.layout.alert_dialog);

            TextView title = (TextView) this.progressDialog.findViewById(R.id.ti_text);
            title.setText(EditorActivity.this.getResources().getString(R.string.plzwait));

            TextView message = (TextView) this.progressDialog.findViewById(R.id.mess_text);
            message.setText(EditorActivity.this.getResources().getString(R.string.FetchingData));

            Button positive = (Button) this.progressDialog.findViewById(R.id.btn_1);
            positive.setVisibility(View.GONE);
            Button negative = (Button) this.progressDialog.findViewById(R.id.btn_2);
            negative.setVisibility(View.GONE);

            this.progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                EditorActivity.this.filterNames = EditorActivity.this.getAssets().list("filter");
                EditorActivity.this.getAssets().list("sticker");
                EditorActivity.this.getAssets().list("menu_frames_icon");
                EditorActivity.this.frameNames = EditorActivity.this.getAssets().list("frame");
                EditorActivity.this.getAssets().list("hair");
                EditorActivity.this.lightNames = EditorActivity.this.getAssets().list("light");
                EditorActivity.this.fontNames = EditorActivity.this.getAssets().list("fonts");
                EditorActivity.this.stickerNamesCat1 = EditorActivity.this.getAssets().list("sticker/stic_cat_1");
                EditorActivity.this.stickerNamesCat2 = EditorActivity.this.getAssets().list("sticker/stic_cat_2");
                EditorActivity.this.stickerNamesCat3 = EditorActivity.this.getAssets().list("sticker/stic_cat_3");
                EditorActivity.this.stickerNamesCat4 = EditorActivity.this.getAssets().list("sticker/stic_cat_4");
                EditorActivity.this.stickerNamesCat5 = EditorActivity.this.getAssets().list("sticker/stic_cat_5");
                EditorActivity.this.stickerNamesCat6 = EditorActivity.this.getAssets().list("sticker/stic_cat_6");
                EditorActivity.this.stickerNamesCat7 = EditorActivity.this.getAssets().list("sticker/stic_cat_7");
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            EditorActivity.this.fontAdapter = new FontAdapter(EditorActivity.this, EditorActivity.this.fontNames);
            EditorActivity.this.fontAdapter.selectedPosition = -1;
            EditorActivity.this.textList.setAdapter(EditorActivity.this.fontAdapter);
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        }
    }

    /**
     * Runs when the blur seek bar is released: scales the editor bitmap to fill a square.
     */
    public final class SquareCropTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... arg0) {
            Bitmap inputBM = EditorActivity.this.editorBitmap;
            int size = EditorActivity.this.editorWidth;
            float outputSize = (float) size;
            float inputWidth = (float) inputBM.getWidth();
            float inputHeight = (float) inputBM.getHeight();
            float scale = Math.max(outputSize / inputWidth, outputSize / inputHeight);
            float scaledWidth = inputWidth * scale;
            float scaledHeight = scale * inputHeight;
            float xTranslation = (outputSize - scaledWidth) / 2.0f;
            float yTranslation = (outputSize - scaledHeight) / 2.0f;
            RectF targetRect = new RectF(xTranslation, yTranslation, scaledWidth + xTranslation, scaledHeight + yTranslation);
            // The square bitmap takes the base picture's config; passing null as the source rect
            // draws the whole base into targetRect.
            Bitmap outputBM = Bitmap.createBitmap(size, size, inputBM.getConfig());
            new Canvas(outputBM).drawBitmap(inputBM, null, targetRect, null);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // always throws a NullPointerException
            throw null;
        }
    }
}
