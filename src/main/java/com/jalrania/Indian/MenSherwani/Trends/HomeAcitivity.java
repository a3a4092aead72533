/*
 * Runs a camera screen that composes a photo under a suit image and passes the result on to
 * SuitErase. The SurfaceHolder callbacks drive the camera: surfaceCreated opens a front or back
 * camera, surfaceChanged attaches the preview and sets its display orientation, and
 * surfaceDestroyed releases it. A photo arrives from a capture callback, from a gallery pick
 * through onActivityResult, or from Const.imguri at start; the last two go through getOrientation
 * and processImage. In every case it lands in mPhotoView, where the touch listeners drag, zoom and
 * rotate it through the shared mMatrix. The OK button copies the layers into Const.mBitmap and
 * Const.frame, then a countdown dialog shows an interstitial and opens SuitErase.
 */
package com.jalrania.Indian.MenSherwani.Trends;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own SurfaceHolder.Callback for the camera surface and as the click handler that
 * saves the composed frame; the SeekBar callbacks and the activity-level onTouch do nothing. Most
 * screen state lives in instance fields, while some capture flags, the suit view and the screen
 * size are static and so outlive a single instance.
 */
public class HomeAcitivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 3;
    public static final int BgCat_OF_ADS = 2;
    public static final int BgCat_OF_ADS1 = 3;
    private static final String TAG = "android";
    private static final boolean DEBUG = true;
    /**
     * Gesture modes held in mMode: NONE between gestures, DRAG for one finger, ZOOM once two
     * fingers start far enough apart.
     */
    private static final int DRAG = 1;
    private static final int mInt1 = 0;
    private static final int mInt2 = 1;
    private static final int mInt3 = 2;
    private static final int NONE = 0;
    private static final int ZOOM = 2;
    public static LinearLayout bgcolor;
    public static Dialog mSuitDialog;
    /**
     * Cleared when the frame is saved and set again when OK is pressed.
     */
    static boolean mBValue1 = true;
    /**
     * Set by the camera-change button and read by the capture button: while a photo is shown, true
     * means take a new picture instead of going back to the preview. Cleared after that picture
     * and after a gallery pick.
     */
    static boolean mCameraSwitched;
    /**
     * Set when a photo has been captured or loaded; the capture button uses it to choose between
     * retaking and capturing, and the back key clears it.
     */
    static boolean mCaptured;
    /**
     * Chooses the camera-change button's branch: false takes a picture through
     * cameraPictureCallbackJpeg1, true restarts the preview.
     */
    static boolean mCaptured1;
    static boolean mCircle;
    /**
     * Display size taken in onCreate; loadBitmapFromView1 is static and uses these as its fallback
     * canvas size, so they must be set before it runs.
     */
    static int mScreenHeight, mScreenWidth;
    static boolean mSeek;
    static boolean mSCapt1 = true;
    /**
     * Reset in onCreate and set once a capture is shown.
     */
    private static boolean mBoolset;
    /**
     * The suit overlay drawn above the photo; suit dialog clicks and the flip button change its
     * bitmap, and OK copies it into Const.frame.
     */
    public static ImageView mSuitView;
    Animation mA1;
    Animation mA2;
    Animation mPulseAnimation;
    private Animation mEndlessPulseAnimation;
    Animation mIA1;
    Animation mIA2;
    Animation mIA3;
    String APP_ID, AD_UNIT_ID;
    String interstitial_ad;
    String filesavepath;
    private Display mDisplay = null;
    private LayoutInflater mInflater = null;
    private View mSecondView = null;
    private ActionBar.LayoutParams mContentParams = null;
    private Animation mBounceAnimation;
    private boolean istablet;
    private int nextPosition;
    private Animation mAn1;
    /**
     * mMatrix is the photo's current transform and mSavedMatrix its copy at the start of a
     * gesture; every move rebuilds mMatrix from the copy, so offset, scale and turn are measured
     * from where the gesture began instead of compounding event by event. Both are replaced in
     * onCreate.
     */
    private Matrix mMatrix = new Matrix();
    private Matrix mSavedMatrix = new Matrix();
    private int mInt4 = 0;
    private PointF mPnt = new PointF();
    private PointF mPnt1 = new PointF();
    private float mDst = 1f;
    private float mStartAngle = 0f;
    private float mFltArr = 0f;

    private float[] mEv = null;
    private boolean mFront = false;
    private boolean mTouch = false;

    private RelativeLayout.LayoutParams mLayoutParams;

    private boolean mOpenBackCamera;
    private OrientationEventListener myorientationevent;
    private Toast toast = null;
    private Toast toast1 = null;
    private String url = "https://images.example/webservice/get_appimages.php";
    private FrameLayout adds1;
    private List<Object> moflineItems = new ArrayList<>();
    /**
     * Native ads collected by loadNativeAds and handed to the suit list adapter; each load appends
     * to it.
     */
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();

    /**
     * Length of the countdown in stickeradspage, 6 × 1000 = 6000 ms.
     */
    private long timerMilliseconds1 = 6 * 1000;
    private CountDownTimer countDownTimer;
    LinearLayout mLay1;
    LinearLayout mLay2;
    LinearLayout mOpacityblur;
    LinearLayout mSb1;
    private SurfaceView mSurfaceView;
    WallpaperManager mWallpaperManager;
    private RewardedVideoAd mRewardedVideoAd;

    private ImageView mPhotoView = null;
    private ImageView mImage4 = null;

    /**
     * Rotation for the next capture. Each postRotate adds to what is already there, so both are
     * reset after a capture, after a save and in surfaceChanged, which may then seed mFrontMatrix
     * with the display's turn.
     */
    private Matrix mFrontMatrix;
    private Matrix mBackMatrix;
    private Bitmap mFrame;
    private FrameLayout mFrameLayer;
    RelativeLayout mAppframeView;
    RelativeLayout bottomlayer;
    private ImageView mCaptureButton;
    ImageView mOkButton;

    private SurfaceHolder mHolder = null;
    private SurfaceView mCameraSurface = null;
    /**
     * True after surfaceChanged starts the preview, so the next surfaceChanged stops it before
     * reattaching the holder; surfaceDestroyed clears it.
     */
    private boolean mPreviewing = false;
    private int mC = 0;
    private Boolean isPresent = false;
    private boolean mHasTwoCameras;
    private DisplayMetrics mDisplayMetrics;
    /**
     * One of NONE, DRAG or ZOOM; shared by both touch listeners.
     */
    private int mMode = 0;
    boolean mPhotoShown = false;
    private Camera mCamera = null;
    private int mCameraId;
    private PointF mStartPoint = new PointF();
    private PointF mMidPoint = new PointF();
    private float mStartSpacing = 1f;
    private float mAngle = 0f;
    /**
     * Finger positions at the second finger's touch-down, as x0, x1, y0, y1. Only whether it is
     * null is read: it gates rotation during a zoom and is cleared when any finger lifts.
     */
    private float[] mStartPointers = null;
    private int mImge = 0;
    private int mImges = 10;
    private int mCurs = 0;
    private int mCurs1 = 0;
    private String mS1;
    /**
     * Request code for the camera and storage permission request in onCreate.
     */
    private int MY_PERMISSIONS_REQUEST_CAMERA = 1;
    private ImageView mainView, bgflip, mainView1;

    /**
     * Display width and height in pixels, used in surfaceCreated to pick the picture size and the
     * front camera's turn.
     */
    private int w, h;

    /**
     * Uri of the picked or handed-in photo; getOrientation's MediaStore fallback queries this
     * instead of the file path.
     */
    private Uri mImageUri = null;

    /**
     * Start as the display size and are overwritten by processImage with the decoded photo's size
     * before rotation.
     */
    private int mSrcHeight;
    private int mSrcWidth;

    private InterstitialAd interstitialAd;

    private RecyclerView m_Recycler2;
    private SuitonlinenamesAdapter2 myPhotoAdapter;
    private boolean mBool1;
    private Activity activity;
    private InterstitialAd mInterstitialAd;
    private TextView txtTitle;
    private AdRequest adRequest;
    private int mCameraCount;
    /**
     * Length in bytes of the photo file, compared with MediaStore's _size column to find the
     * matching row.
     */
    long mFileSize;
    Bitmap mFrameLayerBitmap;
    Bitmap mPhotoBitmap;
    Bitmap mBmp2;
    Dialog mDial;
    private AdLoader adLoader;
    /**
     * These three arrays are parallel. Entry i of each builds one list item in loadImagesO, so
     * bglist and mSuitSizes must be at least as long as mSuitImages.
     */
    int[] mSuitImages = {R.drawable.suit1, R.drawable.suit2, R.drawable.suit3, R.drawable.suit4, R.drawable.suit5, R.drawable.suit6,
            R.drawable.suit7, R.drawable.suit8, R.drawable.suit9, R.drawable.suit10, R.drawable.suit11, R.drawable.suit12, R.drawable.suit13,
            R.drawable.suit14, R.drawable.suit15, R.drawable.suit16, R.drawable.suit17, R.drawable.suit18, R.drawable.suit19, R.drawable.suit20};
    String bglist[] = {
            "Men Casual Suit", "Body Builder", "Design T shirt", "Leater Coat", "Shalwar Kammez", "Shirt With Tie", "Six Pack",
            "Sweatshirt", "T shirt", "Trench Coat", "Men Casual Suit", "Body Builder", "Design T shirt", "Leater Coat",
            "Shalwar Kammez", "Shirt With Tie", "Six Pack", "Sweatshirt", "T shirt", "Trench Coat"};
    int mSuitSizes[] = {57, 65, 66, 68, 69, 70, 71, 73, 74, 75, 57, 65, 66, 68, 69, 70, 71, 73, 74, 75};
    SuitonlinenamesAdapter2 myPhotoAdapter2;
    private int ownsuits = 0;
    /**
     * Suit list items built by loadImagesO and shown in the suit dialog.
     */
    private List<Object> ownmoflineItems = new ArrayList<>();
    private List<NativeAd> ownmNativeAds = new ArrayList<>();

    /**
     * Handles a normal capture. Empty data restarts the activity; otherwise the JPEG is decoded,
     * rotated by mFrontMatrix or mBackMatrix for the camera facing and display rotation, shown in
     * mPhotoView in place of the preview, and the matrices are reset.
     */
    Camera.PictureCallback cameraPictureCallbackJpeg = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            if (mPhotoBitmap != null) {
                mPhotoBitmap = null;
            }

            // With no image bytes the activity replaces itself with a fresh instance, which opens
            // the camera again from the start.
            if (data.length == 0) {
                finish();
                startActivity(new Intent(HomeAcitivity.this, HomeAcitivity.class));
                return;
            }
            // Swap the preview for the still photo and show the OK and flip buttons, which act
            // only while the preview is not visible.
            mCameraSurface.setVisibility(View.INVISIBLE);
            mPhotoView.setVisibility(View.VISIBLE);
            mOkButton.setVisibility(View.VISIBLE);
            bgflip.setVisibility(View.VISIBLE);
            mPhotoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            BitmapFactory.Options options = new BitmapFactory.Options();
            System.out.println("resized.length" + data.length);
            // Decodes at full size; the bitmap stays in mCameraBitmap until the next capture.
            mCameraBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inJustDecodeBounds = false;
            // surfaceCreated reads this the next time the surface is created, and sets it again
            // itself after opening a camera.
            mOpenBackCamera = !mOpenBackCamera;

            if (mPhotoBitmap != null) {
                mPhotoBitmap.recycle();
                mPhotoBitmap = null;
                System.gc();
            }
            // Front camera. In portrait (rotation 0) it turns 270°, and in reverse landscape
            // (rotation 3) it turns 180°. The rotation is added on top of anything surfaceChanged
            // already put in mFrontMatrix.
            if (mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                int displayRotation = getWindowManager().getDefaultDisplay().getRotation();
                System.out.println("camId11" + displayRotation);
                if (displayRotation == Surface.ROTATION_0) {
                    mFrontMatrix.postRotate(270);
                } else if (displayRotation == Surface.ROTATION_270) {
                    mFrontMatrix.postRotate(180);
                }
                mPhotoBitmap = Bitmap.createBitmap(mCameraBitmap, 0, 0, mCameraBitmap.getWidth(), mCameraBitmap.getHeight(), mFrontMatrix, true);
            } else {
                // Back camera. Portrait turns 90°, so a 4000×3000 JPEG becomes a 3000×4000 bitmap;
                // reverse landscape turns 180°. Nothing else posts to mBackMatrix, so at rotations
                // 1 and 2 the photo is kept as taken.
                int displayRotation = getWindowManager().getDefaultDisplay().getRotation();
                System.out.println("camId11" + displayRotation);
                if (displayRotation == Surface.ROTATION_0) {
                    mBackMatrix.postRotate(90);
                } else if (displayRotation == Surface.ROTATION_270) {
                    mBackMatrix.postRotate(180);
                }
                mPhotoBitmap = Bitmap.createBitmap(mCameraBitmap, 0, 0, mCameraBitmap.getWidth(), mCameraBitmap.getHeight(), mBackMatrix, true);

            }
            mPhotoView.setImageBitmap(mPhotoBitmap);
            mBoolset = true;

            // Without these resets the next capture would add its turn to this one: two portrait
            // back captures would turn 90° and then 180°.
            mFrontMatrix.reset();
            mBackMatrix.reset();
            mCaptured = true;
            mPhotoShown = true;
        }

        // Returns a new bitmap turned by angle; createBitmap sizes the result to fit, so 90° on a
        // 100×50 bitmap gives 50×100.
        public Bitmap rotate(Bitmap in, int angle) {
            int w1 = in.getWidth();
            int h1 = in.getHeight();
            Matrix mtx = new Matrix();
            mtx.postRotate(angle);
            return Bitmap.createBitmap(in, 0, 0, w1, h1, mtx, true);
        }
    };
    /* image rotation */
    Camera.PictureCallback cameraPictureCallbackJpeg1 = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            if (mPhotoBitmap != null) {
                mPhotoBitmap = null;
            }

            if (data.length == 0) {
                finish();
                startActivity(new Intent(HomeAcitivity.this, HomeAcitivity.class));
                return;
            }
            mCameraSurface.setVisibility(View.INVISIBLE);

            if (mCameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
                mFrontMatrix.postRotate(90);
            } else {
                mFrontMatrix.preScale(1, -1);
                mFrontMatrix.postRotate(90);

            }
            mCameraSurface.setVisibility(View.VISIBLE);
            mPhotoView.setVisibility(View.GONE);

            mFrontMatrix.reset();
            mBackMatrix.reset();

            mCaptured = true;
            mPhotoShown = true;
            mOkButton.setVisibility(View.GONE);
            bgflip.setVisibility(View.GONE);


        }

        public Bitmap rotate(Bitmap in, int angle) {
            int w1 = in.getWidth();
            int h1 = in.getHeight();
            Matrix mtx = new Matrix();
            mtx.postRotate(angle);
            return Bitmap.createBitmap(in, 0, 0, w1, h1, mtx, true);
        }
    };

    /**
     * Drag, pinch-zoom and two-finger rotate for the photo view. It shares mMatrix,
     * mSavedMatrix and the gesture fields with mOnTouchListener1, so both move the same
     * transform.
     */
    View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ImageView view = (ImageView) v;

                // MATRIX scale type is required for setImageMatrix to take effect; it is set on
                // every event because a capture switches the view to FIT_CENTER.
                mPhotoView.setScaleType(ImageView.ScaleType.MATRIX);
                mPhotoView.setImageBitmap(mPhotoBitmap);


            // ACTION_MASK drops the pointer index bits, so a second finger's down or up matches
            // POINTER_DOWN or POINTER_UP whichever finger it is.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // Snapshot the transform and the touch point; moves are measured from here.
                    mSavedMatrix.set(mMatrix);
                    mStartPoint.set(event.getX(), event.getY());
                    mMode = DRAG;
                    mStartPointers = null;

                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    mStartSpacing = spacing(event);
                    // Zoom starts only if the fingers are more than 10 px apart. A tiny starting
                    // distance would make dist / mStartSpacing jump wildly.
                    if (mStartSpacing > 10f) {
                        mSavedMatrix.set(mMatrix);
                        midPoint(mMidPoint, event);
                        mMode = ZOOM;
                    }
                    // Recorded even when the fingers are 10 px apart or closer; the mode then
                    // stays DRAG, so no scale or turn is applied and the first finger keeps
                    // dragging.
                    mStartPointers = new float[4];
                    mStartPointers[0] = event.getX(0);
                    mStartPointers[1] = event.getX(1);
                    mStartPointers[2] = event.getY(0);
                    mStartPointers[3] = event.getY(1);
                    mStartAngle = rotation(event);
                    break;
                case MotionEvent.ACTION_UP:
                // Lifting any finger ends the gesture; the finger still down does nothing until a
                // new touch-down.
                case MotionEvent.ACTION_POINTER_UP:
                    mMode = NONE;
                    mStartPointers = null;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mMode == DRAG) {
                        mMatrix.set(mSavedMatrix);
                        // Offset since touch-down, applied to the saved transform: down at (100,
                        // 200) and now at (130, 180) gives postTranslate(30, -20).
                        float x = event.getX() - mStartPoint.x;
                        float y = event.getY() - mStartPoint.y;
                        mMatrix.postTranslate(x, y); // drag translation
                    } else if (mMode == ZOOM) {
                        float dist = spacing(event);
                        // Skips scaling while the fingers nearly touch, which keeps the scale from
                        // dropping toward zero.
                        if (dist > 2f) {
                            mMatrix.set(mSavedMatrix);
                            // Fingers 200 px apart at the start and 300 px now give 1.5, centred
                            // on the midpoint taken at the second touch-down.
                            float scale = dist / mStartSpacing;
                            mMatrix.postScale(scale, scale, mMidPoint.x, mMidPoint.y);
                        }
                        if (mStartPointers != null) {
                            if (event.getPointerCount() == 2) {

                                // Turn since the second touch-down: lines at 30° then 75° give
                                // 45°. atan2 wraps at ±180°, so going from 179° to -179° gives
                                // -358°, which leaves the same orientation as +2°.
                                mAngle = rotation(event);
                                float r = mAngle - mStartAngle;
                                mMatrix.postRotate(r, mMidPoint.x, mMidPoint.y);

                            }
                        }

                    }

                    break;
                default:
                    break;
            }
            view.setImageMatrix(mMatrix);
            return true; // indicate event was handled
        }
    };

    /**
     * Same gesture handling as mOnTouchListener, for mImage4. It applies the current matrix
     * before processing the event as well as after.
     */
    View.OnTouchListener mOnTouchListener1 = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ImageView view = (ImageView) v;
            // Applying mMatrix first shows the transform left by mPhotoView's gestures as soon as
            // mImage4 is touched.
            view.setImageMatrix(mMatrix);

                mImage4.setScaleType(ImageView.ScaleType.MATRIX);


            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    mSavedMatrix.set(mMatrix);
                    mStartPoint.set(event.getX(), event.getY());
                    mMode = DRAG;
                    mStartPointers = null;

                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    mStartSpacing = spacing(event);
                    if (mStartSpacing > 10f) {
                        mSavedMatrix.set(mMatrix);
                        midPoint(mMidPoint, event);
                        mMode = ZOOM;
                    }
                    mStartPointers = new float[4];
                    mStartPointers[0] = event.getX(0);
                    mStartPointers[1] = event.getX(1);
                    mStartPointers[2] = event.getY(0);
                    mStartPointers[3] = event.getY(1);
                    mStartAngle = rotation(event);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    mMode = NONE;
                    mStartPointers = null;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mMode == DRAG) {
                        mMatrix.set(mSavedMatrix);
                        float x = event.getX() - mStartPoint.x;
                        float y = event.getY() - mStartPoint.y;
                        mMatrix.postTranslate(x, y); // drag translation
                    } else if (mMode == ZOOM) {
                        float dist = spacing(event);
                        if (dist > 2f) {
                            mMatrix.set(mSavedMatrix);
                            float scale = dist / mStartSpacing;
                            mMatrix.postScale(scale, scale, mMidPoint.x, mMidPoint.y);
                        }
                        if (mStartPointers != null) {
                            if (event.getPointerCount() == 2) {

                                mAngle = rotation(event);
                                float r = mAngle - mStartAngle;
                                mMatrix.postRotate(r, mMidPoint.x, mMidPoint.y);

                            }
                        }

                    }

                    break;
                default:
                    break;
            }
            view.setImageMatrix(mMatrix);
            return true; // indicate event was handled
        }
    };

    /**
     * Last full-size decode from a capture; kept until the next capture replaces it.
     */
    Bitmap mCameraBitmap;

    /**
     * Asks the runtime to run finalizers and collect; these are requests, so memory is not
     * guaranteed to be freed when it returns.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Dispatches image button clicks by view id; ids not listed are ignored.
     */
    public void mainviewClick(View v) {
        switch (v.getId()) {
            // Camera-change button. With mCaptured1 false it takes a picture handled by
            // cameraPictureCallbackJpeg1; a null mCamera throws NullPointerException, which is
            // caught, so the click does nothing more.
            case R.id.cameracng:
                mCameraSurface.setVisibility(View.VISIBLE);
                mCameraSwitched = true;
                mCaptureButton.setClickable(true);
                if (!mCaptured1) {
                    try {
                        mCamera.takePicture(null, null, cameraPictureCallbackJpeg1);
                    } catch (NullPointerException nException) {

                    }
                } else {
                    // Otherwise return to the live preview and hide the photo controls.
                    mCameraSurface.setVisibility(View.VISIBLE);
                    mCamera.startPreview();
                    mPhotoView.setVisibility(View.GONE);
                    mOkButton.setVisibility(View.GONE);
                    bgflip.setVisibility(View.GONE);
                    mCaptured1 = false;
                    mCaptured = true;
                }
                break;
            case R.id.suitflip:
                // Mirrors the current suit bitmap left to right into a new bitmap, so a second tap
                // restores the original look. The drawable must be a BitmapDrawable or the cast
                // fails.
                Matrix m = new Matrix();
                m.postScale(-1, 1);
                Bitmap bmp = ((BitmapDrawable) mSuitView.getDrawable()).getBitmap();
                Bitmap dst = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
                mSuitView.setImageBitmap(dst);
                break;

            case R.id.gallery:
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // mPickRequestCode is never assigned, so the request code is 0. onActivityResult
                // matches against the same field.
                startActivityForResult(photoPickerIntent, mPickRequestCode);
                break;
            case R.id.suit:

                // Requests one more native ad, then opens the suit dialog; the ad arrives
                // asynchronously and is appended to mNativeAds.
                loadNativeAds();
                offlinebgs();

                break;

        }
    }

    /* Offline Images */

    int mPickRequestCode;

    /**
     * Builds and shows the full-screen suit picker: a transparent, cancelable dialog with a back
     * button and a two-column staggered grid of ownmoflineItems plus mNativeAds, with a new
     * adapter each time it opens. The click listener is attached before show, so no tap can come
     * before it. It also sets Const.bgonline and Const.suitbtn to 1.
     */
    private void offlinebgs() {

        mSuitDialog = new Dialog(HomeAcitivity.this, R.style.dialog_style);
        mSuitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mSuitDialog.setContentView(R.layout.bgoffline);
        mSuitDialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mSuitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mSuitDialog.setCancelable(true);
        mSuitDialog.setCanceledOnTouchOutside(true);
        adds1 = mSuitDialog.findViewById(R.id.adds1);

        bgcolor = mSuitDialog.findViewById(R.id.bgcolor);
        Const.bgonline = 1;

        m_Recycler2 = mSuitDialog.findViewById(R.id.recycler_view);
        txtTitle = mSuitDialog.findViewById(R.id.txtTitle);
        txtTitle.setText("Suits");
        final LinearLayout imgBack = mSuitDialog.findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mSuitDialog.dismiss();
            }
        });

        System.out.println("offline bgs");
        final StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        m_Recycler2.setLayoutManager(mLayoutManager);

        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size;
        // item animations are turned off.
        m_Recycler2.setHasFixedSize(true);
        m_Recycler2.setItemAnimator(null);


        Const.suitbtn = 1;
        myPhotoAdapter2 = new SuitonlinenamesAdapter2(HomeAcitivity.this, ownmoflineItems, mNativeAds);
        m_Recycler2.setAdapter(myPhotoAdapter2);

        ownbglistclick();
        mSuitDialog.show();
    }

    /**
     * The value arriving as position is passed to decodeResource as a drawable id, so the adapter
     * must report a resource id there, not a list index. The chosen suit goes into Const.suit_view
     * and mSuitView, and Const.nav and Const.bglock are set before the dialog closes.
     */
    private void ownbglistclick() {
        myPhotoAdapter2.setOnItemClickListener(new SuitonlinenamesAdapter2.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int id) {
                Log.d("Sticker catagiry: " + position, "Sticker catagiry:" + position);

                Const.suit_view = BitmapFactory.decodeResource(getResources(), position);

                Const.nav = 0;
                Const.bglock = 1;


                mSuitView.setImageBitmap(Const.suit_view);
                mSuitDialog.dismiss();

            }
        });
    }

    /**
     * Shows a dialog, which outside touches do not close, with a 6 s countdown. It then either
     * shows the loaded interstitial and moves to SuitErase when the ad closes, or, with no ad
     * loaded, closes the dialog and opens SuitErase at once. The ad container in the dialog stays
     * hidden.
     */
    private void stickeradspage() {

        final Dialog addialog = new Dialog(HomeAcitivity.this);
        addialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addialog.setContentView(R.layout.adsloadpage);


        final TextView tv1 = addialog.findViewById(R.id.textView);

        tv1.setText("Do you want to save this file?");
        tv1.setGravity(Gravity.CENTER);


        final FrameLayout adviewven = addialog.findViewById(R.id.advi);

        adviewven.setVisibility(View.GONE);
        addialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        addialog.setCanceledOnTouchOutside(false);


        // Stops a countdown left from an earlier OK tap, so only one timer can reach onFinish and
        // open SuitErase.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 50 ms; the label rounds the remaining seconds up, so 5950 ms shows 6 and 999
        // ms shows 1.
        countDownTimer = new CountDownTimer(timerMilliseconds1, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv1.setText("seconds remaining: " + ((millisUntilFinished / 1000) + 1));
            }

            @Override
            public void onFinish() {

                tv1.setText("done!");

                // The listener is attached after show(), so its onAdLoaded fires on a later load,
                // such as the one loadIntAdd starts in onAdClosed, and only then is addialog
                // cancelled.
                if (mInterstitialAd.isLoaded()) {
                    displayInterstitial();
                    mInterstitialAd.setAdListener(new AdListener() {

                        @Override
                        public void onAdLoaded() {
                            // Code to be executed when an ad finishes loading.
                            Log.i("Ads", "onAdLoaded");
                            addialog.cancel();


                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // Code to be executed when an ad request fails.
                            Log.i("Ads", "onAdFailedToLoad");

                        }

                        @Override
                        public void onAdOpened() {
                            // Code to be executed when the ad is displayed.
                            Log.i("Ads", "onAdOpened");
                        }

                        @Override
                        public void onAdLeftApplication() {
                            // Code to be executed when the user has left the app.
                            Log.i("Ads", "onAdLeftApplication");
                        }

                        @Override
                        public void onAdClosed() {
                            // Code to be executed when when the interstitial ad is closed.
                            Log.i("Ads", "onAdClosed");

                            if (Const.imgsts == 4) {
                                finish();
                            }
                            Const.viewstop = true;
                            Const.stop = true;
                            Intent intent = new Intent(getApplicationContext(), SuitErase.class);
                            startActivity(intent);
                            // Clearing Const.imguri keeps the next onCreate from loading the
                            // earlier photo again.
                            mFrame = null;
                            Const.imguri = null;
                            finish();
                            loadIntAdd();

                        }
                    });

                } else {
                    // No interstitial ready: close the dialog and go straight to SuitErase. This
                    // branch finishes the activity only when Const.imgsts is 4.
                    addialog.cancel();

                    if (Const.imgsts == 4) {
                        finish();
                    }
                    Const.viewstop = true;
                    Const.stop = true;
                    Intent intent = new Intent(getApplicationContext(), SuitErase.class);
                    startActivity(intent);
                    mFrame = null;
                    Const.imguri = null;


                }
            }
        };
        countDownTimer.start();


        addialog.show();
    }

    /**
     * Same handling as ownbglistclick, for myPhotoAdapter, which must be set before this is
     * called.
     */
    private void ownsuitlistclick() {
        myPhotoAdapter.setOnItemClickListener(new SuitonlinenamesAdapter2.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int id) {
                Log.d("Sticker catagiry: " + position, "Sticker catagiry:" + position);

                Const.suit_view = BitmapFactory.decodeResource(getResources(), position);

                Const.nav = 0;
                Const.bglock = 1;


                mSuitView.setImageBitmap(Const.suit_view);
                mSuitDialog.dismiss();

            }
        });
    }

    /**
     * Appends one item per entry of mSuitImages, pairing index i with its name, drawable and size;
     * it runs once from onCreate, and a second call would list every suit twice.
     */
    private void loadImagesO() {


        for (int i = 0; i < mSuitImages.length; i++) {

            ownmoflineItems.add(new ownnewitem(i, bglist[i], mSuitImages[i], mSuitSizes[i]));

        }
    }

    /**
     * Returns the DATA column of the first row for uri, or uri.getPath() when the provider gives
     * no cursor. An empty cursor, or a DATA column not in the result, makes the read fail.
     */
    private String getRealPathFromURI(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String path = cursor.getString(idx);
            cursor.close();
            return path;
        }
    }

    /**
     * Renders v into a new ARGB_8888 bitmap. A view not yet measured is laid out at 480×800, a
     * 1,536,000-byte bitmap at 4 bytes per pixel; otherwise the bitmap matches the view's current
     * size and the view is laid out again at its current bounds.
     */
    public static Bitmap loadBitmapFromView(View v) {

        if (v.getMeasuredHeight() <= 0) {
            v.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            v.layout(0, 0, 480, 800);
            v.draw(c);
            return b;
        }
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        v.draw(c);
        return b;
    }

    /**
     * Like loadBitmapFromView, but an unmeasured view is laid out at the screen size from
     * onCreate; if onCreate has not run, those sizes are 0 and createBitmap throws.
     */
    public static Bitmap loadBitmapFromView1(View v) {

        if (v.getMeasuredHeight() <= 0) {
            Bitmap b = Bitmap.createBitmap(mScreenWidth, mScreenHeight, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            v.layout(0, 0, mScreenWidth, mScreenHeight);
            v.draw(c);
            return b;
        }
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        v.draw(c);
        return b;
    }

    /**
     * Decodes the bytes, scales them to exactly 800×650 and re-encodes them as JPEG at quality
     * 100. Aspect ratio is not kept: a 4000×3000 image scales by 0.2 across and about 0.217 down.
     */
    private byte[] resizeImage(byte[] mCompressedImage) {
        Bitmap originalImage = BitmapFactory.decodeByteArray(mCompressedImage, 0, mCompressedImage.length);
        Bitmap resizedImage = Bitmap.createScaledBitmap(originalImage, 800, 650,
                true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        resizedImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Saves the composed frame layer as a JPEG under Pictures/AppUtility.photodir. It acts only
     * when a photo is shown and the preview is not VISIBLE.
     */
    public void onClick(View v) {
        // Starts a fresh interstitial request on every click, whether or not anything is saved.
        loadIntAdd();

        if ((mPhotoShown) && (mCameraSurface.getVisibility() != View.VISIBLE)) {
            mBValue1 = false;


            mFrameLayer = findViewById(R.id.framelayer);
            // The drawing cache holds what the frame layer shows, photo and suit together; it is
            // read again just before writing.
            mFrameLayer.setDrawingCacheEnabled(true);
            mFrameLayerBitmap = mFrameLayer.getDrawingCache();

            File sdCard = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
            );
            File dir = new File(sdCard, AppUtility.photodir);
            if (dir.exists() || dir.mkdirs()) {
                // Names the file by the time to the second, so two saves within one second write
                // the same path and the later one replaces the first.
                File file = new File(dir.getPath()
                        + File.separator + "IMG_" + new SimpleDateFormat(
                        "yyyyMMdd_HHmmss").format(new Date()) + ".jpg");
                Log.e("PATH", file.getAbsolutePath());
                mFrameLayer.setDrawingCacheEnabled(true);

                mFrameLayerBitmap = mFrameLayer.getDrawingCache();

                try {
                    FileOutputStream ostream = new FileOutputStream(file);
                    mFrameLayerBitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);

                    // Turning the cache off discards it, which is done only after compress has
                    // finished with the bitmap.
                    mFrameLayer.setDrawingCacheEnabled(false);
                    Toast.makeText(getApplicationContext(), "Save Successfully: " + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                    ostream.flush();
                    ostream.close();
                    filesavepath = file.getAbsolutePath();
                    // Asks the media scanner to index the new file so galleries can list it; the
                    // callback only logs.
                    MediaScannerConnection.scanFile(HomeAcitivity.this, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });
                } catch (FileNotFoundException fnfe) {
                    Log.e("GREC", fnfe.getMessage(), fnfe);
                } catch (IOException ioe) {
                    Log.e("GREC", ioe.getMessage(), ioe);
                }

            } else {
                Log.d("MyCameraApp", "failed to create directory");
            }

            // Clear capture rotations so the next capture starts from identity.
            mFrontMatrix.reset();
            mBackMatrix.reset();

        } else {
            // No photo on screen: pulse the capture button as a hint.
            mCaptureButton.startAnimation(mPulseAnimation);
        }
    }


    /**
     * Distance between the first two pointers: (0, 0) and (30, 40) give 50. The event must have at
     * least two pointers.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Writes the midpoint of the first two pointers into point: (0, 0) and (30, 40) give (15, 20).
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Angle in degrees of the line from the second pointer to the first, from atan2, so within
     * -180 to 180: a difference of (10, 10) gives 45°.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Consumes nothing: returning false leaves events to the view's own handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Clears Const.bmp_view and starts Home without calling super, so this activity itself is not
     * finished here.
     */
    @Override
    public void onBackPressed() {
        Const.bmp_view = null;
        Intent in = new Intent(getApplicationContext(), Home.class);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        startActivity(in);
    }

    /**
     * Window features and flags must be set before setContentView. After that it wires views and
     * listeners, asks for camera and storage permission, registers the surface callback that opens
     * the camera, and shows any photo passed in through Const.imguri.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDisplay = getWindowManager().getDefaultDisplay();
        mScreenWidth = mDisplay.getWidth();
        mScreenHeight = mDisplay.getHeight();
        mBoolset = false;
        // makes the window transparent
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // full screen
        getWindow()
                .setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        System.out.println("Home Const.imgsts" + Const.imgsts);


        // Starts loading the interstitial early so it can be ready by the time the countdown in
        // stickeradspage ends.
        interstitial_ad = getString(R.string.interstial);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(interstitial_ad);

        adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);
        MobileAds.initialize(this, APP_ID);


        setContentView(R.layout.display);

        // Button pulse: shrinks to 90% around the centre in 150 ms. Repeat count 3 with REVERSE
        // runs it four times, out, back, out, back, 600 ms in all, so it ends at full size.
        mPulseAnimation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mPulseAnimation.setDuration(150);
        mPulseAnimation.setInterpolator(new LinearInterpolator());
        mPulseAnimation.setRepeatCount(3);
        mPulseAnimation.setRepeatMode(Animation.REVERSE);

        // Endless variant: 500 ms each way, repeating until cleared.
        mEndlessPulseAnimation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mEndlessPulseAnimation.setDuration(500);
        mEndlessPulseAnimation.setInterpolator(new LinearInterpolator());
        mEndlessPulseAnimation.setRepeatCount(Animation.INFINITE);
        mEndlessPulseAnimation.setRepeatMode(Animation.REVERSE);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        mSrcWidth = displaymetrics.widthPixels;
        mSrcHeight = displaymetrics.heightPixels;

        // From API 23 permissions are granted at run time; if either is not granted, both are
        // requested. Until camera permission is granted, the open in surfaceCreated fails and
        // mCamera stays null.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getBaseContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                        MY_PERMISSIONS_REQUEST_CAMERA);
            }
        }
        mCameraSurface = findViewById(R.id.cameSurface);
        mHolder = mCameraSurface.getHolder();

        // Registers this activity for the surface lifecycle, so surfaceCreated opens the camera
        // once the surface exists. The push-buffers type is what camera preview needed on early
        // Android releases and is ignored on later ones.
        mHolder.addCallback(this);
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Fresh matrices for every instance; the gesture and capture code assume they are
        // non-null.
        mMatrix = new Matrix();
        mFrontMatrix = new Matrix();
        mBackMatrix = new Matrix();
        mSavedMatrix = new Matrix();
        mDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        h = mDisplayMetrics.heightPixels;
        w = mDisplayMetrics.widthPixels;

        mInflater = LayoutInflater.from(getBaseContext());

        mContentParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);

        // Overlays the second layout on top of display, filling the window.
        mSecondView = mInflater.inflate(R.layout.second, null);

        addContentView(mSecondView, mContentParams);
        freeMemory();


        mSuitView = findViewById(R.id.image3);
        mOkButton = findViewById(R.id.editok);
        bgflip = findViewById(R.id.bflip);
        mOkButton.setVisibility(View.GONE);
        bgflip.setVisibility(View.GONE);

        mLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mAppframeView = findViewById(R.id.eraserlayer);

        bottomlayer = findViewById(R.id.bottomlayer);
        mFrameLayer = findViewById(R.id.framelayer);
        mCameraCount = Camera.getNumberOfCameras();
        loadNativeAds();
        loadImagesO();

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                freeMemory();
                finish();
            }
        });

        // With fewer than two cameras, surfaceCreated opens the default camera and does not
        // alternate.
        if (mCameraCount < 2) {
            mHasTwoCameras = false;
        } else {
            mHasTwoCameras = true;
        }


        adRequest = new AdRequest.Builder().build();

        mCaptureButton = findViewById(R.id.btnCapture);
        mPhotoView = findViewById(R.id.image2);
        mImage4 = findViewById(R.id.image4);
        mImage4.setVisibility(View.INVISIBLE);
        mBounceAnimation = AnimationUtils.loadAnimation(this, R.anim.btn_bounce);

        mPhotoView.setOnTouchListener(mOnTouchListener);
        mImage4.setOnTouchListener(mOnTouchListener1);

        // A non-zero Const.suitid is shown once and cleared, so the next launch falls back to
        // suit1.
        if (Const.suitid == 0)

        {
            mSuitView.setImageResource(R.drawable.suit1);
        } else

        {
            mSuitView.setImageResource(Const.suitid);
            Const.suitid = 0;
        }

        Const.frame = mFrame;
        mCaptureButton.setClickable(true);
        mCameraSurface.setVisibility(View.VISIBLE);
        mCaptured = false;

        // mainView and mainView1 alias the photo and suit views. OK mirrors a layer when its
        // rotationY is -180, so setting 0 here starts both unmirrored.
        mainView = mPhotoView;

        mainView.setRotationY(0);

        mainView1 = mSuitView;


        mainView1.setRotationY(0);


        // A photo handed in through Const.imguri is shown in place of the preview, its path read
        // from MediaStore and loaded through getOrientation; Const.imguri is cleared only when a
        // row is found.
        if (Const.imguri != null) {
            Uri selectedImageUri = Const.imguri;
            mImageUri = selectedImageUri;
            String[] projection = {MediaStore.Images.Media.DATA};

            @SuppressWarnings("deprecation")
            Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null, null);

            if ((cursor != null) && (cursor.getCount() > 0)) {

                cursor.moveToFirst();
                String slectedImagePath = cursor.getString(cursor.getColumnIndex(projection[0]));
                mPhotoView.setVisibility(View.VISIBLE);
                mOkButton.setVisibility(View.VISIBLE);
                bgflip.setVisibility(View.VISIBLE);
                mPhotoView.setScaleType(ImageView.ScaleType.CENTER);
                mCameraSurface.setVisibility(View.INVISIBLE);

                getOrientation(slectedImagePath);
                mPhotoShown = true;
                mCaptureButton.setClickable(true);
                mCaptured1 = false;
                mCaptured = true;
                Const.imguri = null;
            }
            if (cursor != null) {
                cursor.close();
            }
        }

        // OK and flip act only on a shown photo with the preview hidden, so they are visible only
        // in that state.
        if ((mPhotoShown)
                && (mCameraSurface.getVisibility() != View.VISIBLE)) {
            mOkButton.setVisibility(View.VISIBLE);
            bgflip.setVisibility(View.VISIBLE);
        } else {
            mOkButton.setVisibility(View.GONE);
            bgflip.setVisibility(View.GONE);
        }

        // Capture button. On first use it takes a picture. With a photo shown, it either restarts
        // the preview for a retake or, if mCameraSwitched is set, takes a new picture. With no open
        // camera, it takes none.
        mCaptureButton.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View view) {
                System.out.println("mCaptured" + mCaptured);
                System.out.println("mCameraSwitched" + mCameraSwitched);
                if (view.getId() == R.id.btnCapture) {

                    if (mCaptured) {
                        if (!mCameraSwitched) {

                            mCameraSurface.setVisibility(View.VISIBLE);
                            if (mCamera != null) {
                                mCamera.startPreview();
                            }
                            mPhotoView.setVisibility(View.GONE);
                            mOkButton.setVisibility(View.GONE);
                            bgflip.setVisibility(View.GONE);

                            // Back to preview: clear capture rotations and let the next tap
                            // capture.
                            mFrontMatrix.reset();
                            mBackMatrix.reset();
                            mCaptured = false;
                        } else if (mCamera != null) {

                            mCamera.takePicture(null, null, cameraPictureCallbackJpeg);


                            mCameraSwitched = false;
                        }

                    } else if (mCamera != null) {
                        mCamera.takePicture(null, null, cameraPictureCallbackJpeg);
                    }
                }
            }

        });


        // Copies the background layer to Const.mBitmap and the suit view to Const.frame, mirroring
        // each one whose rotationY is -180, then runs the countdown dialog. Without a shown photo
        // it only pulses the capture button.
        mOkButton.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View view) {
                if ((mPhotoShown)
                        && (mCameraSurface.getVisibility() != View.VISIBLE)) {

                    mBool1 = false;
                    mBValue1 = true;

                    /************* bg flip set **************/
                    if (mainView.getRotationY() == -180f) {
                        bottomlayer.setDrawingCacheEnabled(true);
                        // The copy is needed because disabling the drawing cache below discards
                        // the cached bitmap.
                        Bitmap b3 = Bitmap.createBitmap(bottomlayer.getDrawingCache());
                        Matrix m3 = new Matrix();
                        m3.preScale(-1, 1);
                        Const.mBitmap = Bitmap.createBitmap(b3, 0, 0, b3.getWidth(), b3.getHeight(), m3, true);

                    } else {
                        bottomlayer.setDrawingCacheEnabled(true);
                        Const.mBitmap = Bitmap.createBitmap(bottomlayer.getDrawingCache());

                    }
                    /************* bg flip set **************/

                    /************* suit flip set **************/
                    if (mainView1.getRotationY() == -180f) {
                        mSuitView.setDrawingCacheEnabled(true);
                        Bitmap b4 = Bitmap.createBitmap(mSuitView.getDrawingCache());
                        Matrix m4 = new Matrix();
                        m4.preScale(-1, 1);
                        Const.frame = Bitmap.createBitmap(b4, 0, 0, b4.getWidth(), b4.getHeight(), m4, true);

                    } else {
                        mSuitView.setDrawingCacheEnabled(true);
                        Const.frame = Bitmap.createBitmap(mSuitView.getDrawingCache());

                    }

                    /************* suit flip set **************/


                    mSuitView.setDrawingCacheEnabled(false);
                    bottomlayer.setDrawingCacheEnabled(false);


                    loadIntAdd();
                    stickeradspage();

                } else {
                    mCaptureButton.startAnimation(mPulseAnimation);

                }
            }
        });
        // Mirrors the displayed photo left to right into a new bitmap; any failure, such as a
        // drawable that is not a BitmapDrawable, is caught and printed.
        bgflip.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    if ((mPhotoShown)
                            && (mCameraSurface.getVisibility() != View.VISIBLE)) {

                        Matrix m1 = new Matrix();
                        m1.postScale(-1, 1);
                        Bitmap bmp1 = ((BitmapDrawable) mPhotoView.getDrawable()).getBitmap();
                        Bitmap dst1 = Bitmap.createBitmap(bmp1, 0, 0, bmp1.getWidth(), bmp1.getHeight(), m1, true);
                        mPhotoView.setImageBitmap(dst1);
                    } else {
                        mCaptureButton.startAnimation(mPulseAnimation);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Handles the gallery pick: only RESULT_OK with the matching request code and data loads the
     * photo, through its DATA path and getOrientation, then marks it as shown. Cancellation only
     * logs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (resultCode) {
            case Activity.RESULT_CANCELED:
                Log.w(TAG, "RESULT_CANCELED");
                break;
            case Activity.RESULT_OK:
                if ((requestCode == mPickRequestCode) && (resultCode == Activity.RESULT_OK) && (data != null)) {
                    Uri selectedImage = data.getData();
                    mImageUri = selectedImage;
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    @SuppressWarnings("deprecation")
                    Cursor c = getContentResolver().query(selectedImage, filePathColumn, null, null, null);

                    if ((c != null) && (c.getCount() > 0)) {

                        c.moveToFirst();
                        String picturePath = c.getString(c.getColumnIndex(filePathColumn[0]));
                        mPhotoView.setVisibility(View.VISIBLE);
                        mOkButton.setVisibility(View.VISIBLE);
                        bgflip.setVisibility(View.VISIBLE);

                        mCameraSurface.setVisibility(View.INVISIBLE);

                        getOrientation(picturePath);
                        mPhotoShown = true;
                        mCaptured1 = false;
                        mCaptured = true;
                        mCameraSwitched = false;
                    }
                    if (c != null) {
                        c.close();
                    }
                    // The capture button is re-enabled even if the query found no row.
                    mCaptureButton.setClickable(true);
                }
                break;
        }
    }

    /**
     * The camera cannot open before the permission is granted. After the answer, hiding and
     * showing the preview surface recreates it, and surfaceCreated opens the camera again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if ((mCamera == null) && (mCameraSurface.getVisibility() == View.VISIBLE)) {
            mCameraSurface.setVisibility(View.INVISIBLE);
            mCameraSurface.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Finds how far to turn the file's image, then hands it to processImage. EXIF 90, 180 and 270
     * map to those angles, normal or undefined map to 0, and any other value, such as a mirrored
     * orientation, maps to -1, which triggers the MediaStore lookup.
     */
    private void getOrientation(String filePath) {
        int degrees = -1;
        // File length in bytes; 0 if the file does not exist.
        mFileSize = new File(filePath).length();
        String[] orientationColumn = {MediaStore.Images.Media.ORIENTATION, "_size"};
        Log.i(TAG, "fileSize " + mFileSize + " filePath: " + filePath);
        try {
            ExifInterface exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                case ExifInterface.ORIENTATION_UNDEFINED:
                case ExifInterface.ORIENTATION_NORMAL:
                    degrees = 0;
                    break;
                default:
                    degrees = -1;
            }

            Log.i(TAG, "Exif:rotation " + degrees);

            if (degrees == -1) {
                // The fallback queries mImageUri, the picked or handed-in photo's Uri, not
                // filePath. If it returns no rows, the method returns and no image is shown.
                Cursor mediaCursor = getContentResolver().query(mImageUri, orientationColumn, null, null, null);
                if ((mediaCursor != null) && (mediaCursor.getCount() != 0)) {

                    // Takes the orientation of the first row whose _size equals the file length;
                    // if none matches, degrees stays -1 and is passed on as is.
                    while (mediaCursor.moveToNext()) {
                        long size = mediaCursor.getLong(1);
                        Log.i(TAG, "Media:size " + size);
                        if (size == mFileSize) {
                            degrees = mediaCursor.getInt(0);
                            break;
                        }
                    }
                    Log.i(TAG, "Media:rotation " + degrees);
                } else {
                    return;
                }
            }

            processImage(filePath, degrees);
        } catch (IOException e) {
            // An unreadable file ends here with a printed trace and no photo shown.
            e.printStackTrace();
        }
    }

    /**
     * Decodes the whole file, turns it by degrees and keeps a mutable ARGB_8888 copy in
     * mPhotoBitmap: a 3000×4000 file with 90 becomes 4000×3000, while mSrcWidth and mSrcHeight
     * keep 3000 and 4000. A file BitmapFactory cannot decode leaves mPhotoBitmap null and the view
     * unchanged.
     */
    private void processImage(String filePath, int degrees) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        mPhotoBitmap = BitmapFactory.decodeFile(filePath, options);
        if (mPhotoBitmap != null) {
            mSrcWidth = mPhotoBitmap.getWidth();
            mSrcHeight = mPhotoBitmap.getHeight();
            Matrix mtx = new Matrix();
            mtx.postRotate(degrees);
            mPhotoBitmap = Bitmap.createBitmap(mPhotoBitmap, 0, 0, mSrcWidth, mSrcHeight, mtx, false);
            mPhotoBitmap = mPhotoBitmap.copy(Bitmap.Config.ARGB_8888, true);
            Log.i(TAG, "srcWidth " + mSrcWidth);
            Log.i(TAG, "srcHeight " + mSrcHeight);

            loadIntAdd();

            if ((mSrcWidth > 0) && (mSrcHeight > 0)) {
                mPhotoView.setImageBitmap(mPhotoBitmap);
            }
        }
    }

    /**
     * Runs after every surface size or format change and at least once after creation. It stops a
     * running preview, attaches the holder, picks the preview turn from the display rotation and
     * restarts the preview; while no camera is open it does nothing more.
     */
    public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j,
                               int k) {
        Log.d(TAG, "surfaceChanged");
        // stopping the preview to give space for the holder to get attach
        // to the camera for preview.
        if (mPreviewing) {
            mCamera.stopPreview();
            mPreviewing = false;

        }
        // attaching the holder to the camera for preview.
        if (mCamera != null) {
            try {

                // A failure to attach is printed and leaves the preview stopped.
                mCamera.setPreviewDisplay(mHolder);
                mFrontMatrix.reset();
                mBackMatrix.reset();
                int displayRotation = getWindowManager().getDefaultDisplay().getRotation();
                System.out.println("rotationrotation" + displayRotation);
                // Rotation 0 (portrait) maps to 90°, 1 to 0°, 3 to 180°, and anything else (2) to
                // 270°. The 270° case is also stored in mFrontMatrix for the next capture.
                if (displayRotation == Surface.ROTATION_0) {
                    mCamera.setDisplayOrientation(90);
                } else if (displayRotation == Surface.ROTATION_90) {
                    mCamera.setDisplayOrientation(0);
                    mFrontMatrix.postRotate(0);
                } else if (displayRotation == Surface.ROTATION_270) {
                    mCamera.setDisplayOrientation(180);
                } else {
                    mCamera.setDisplayOrientation(270);
                    mFrontMatrix.postRotate(270);

                }
                mCamera.startPreview();
                mPreviewing = true;
            } catch (IOException ioexception) {
                ioexception.printStackTrace();
            }
        }
    }

    /**
     * Opens a camera and applies picture settings. When two cameras exist, it opens the back or
     * the front camera depending on mOpenBackCamera, and the capture callback toggles that flag. A
     * failed open is swallowed: mCamera stays null and the method returns.
     */
    public void surfaceCreated(SurfaceHolder surfaceholder) {
        Log.d(TAG, "surfaceCreated");
        // opening the back or front camera, alternating on each capture
        if (mHasTwoCameras) {

            if (mOpenBackCamera) {
                mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
                try {
                    mCamera = Camera.open(mCameraId);
                    mOpenBackCamera = false;
                } catch (Exception ex) {
                }
            } else {
                mCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
                try {
                    mCamera = Camera.open(mCameraId);
                    mOpenBackCamera = true;

                } catch (Exception ex) {
                }
            }
        } else {
            try {
                mCamera = Camera.open();
            } catch (Exception ex) {
            }
            mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
        }
        if (mCamera == null) {
            return;
        }


        // Large and extra-large screen layouts count as tablets; the orientation listener below
        // reads the result.
        istablet = (this.getBaseContext().getResources()
                .getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;

        istablet = istablet
                || (this.getBaseContext().getResources()
                .getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;

        myorientationevent = new OrientationEventListener(this.getBaseContext(),
                SensorManager.SENSOR_DELAY_NORMAL) {

            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    return;
                }
                if (istablet)
                    orientation -= 90;
            }
        };

        WindowManager win1 = (WindowManager) getSystemService(WINDOW_SERVICE);

        int displayOrientation = win1.getDefaultDisplay().getOrientation();

        Camera.Parameters parameters;
        // Picture settings are applied only at rotation 0; other rotations set display orientation
        // 0. surfaceChanged, which follows creation, sets the final display orientation in both
        // cases.
        if (displayOrientation == Surface.ROTATION_0) {
            try {

                parameters = mCamera.getParameters();

                parameters.setJpegQuality(100);

                // If the default picture height exceeds the display width, ask for the display
                // size swapped: w 1080 and h 1920 give setPictureSize(1920, 1080). If
                // setParameters rejects a size, the catch below swallows it and none of these
                // settings apply.
                int t = parameters.getPictureSize().height;
                if (t > w) {
                    parameters.setPictureSize(h, w);
                }

                /* front camera display orientation */

                if (mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    // Front camera turn by display size: 1080×1920 gets 90°, 768×1024 gets 270°,
                    // and 720×1280 misses both tests and gets 90°.
                    if (w > 720 && h > 1280) {
                        mCamera.setDisplayOrientation(90);
                    } else if (w > 600 && h < 1280 && w < 800) {
                        mCamera.setDisplayOrientation(270);
                    } else {
                        mCamera.setDisplayOrientation(90);
                    }
                }
                /* back side 90 degree */
                else if (mCameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    mCamera.setDisplayOrientation(90);
                }

                mCamera.setParameters(parameters);
            } catch (Exception exception) {
            }

        } else {
            System.out.println("camId11hai");
            parameters = mCamera.getParameters();

            mCamera.setDisplayOrientation(0);
            parameters.setPictureSize(w, h);
            parameters.setJpegQuality(100);

            Log.d("back ", "preview size" + h);
            Log.d("back ", "preview size" + w);
        }


    }

    /**
     * Stops and releases the camera so the next surfaceCreated or another app can open it; with no
     * camera open, the resulting exception is swallowed.
     */
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {
        Log.d(TAG, "surfacedistroy");
        try {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
            mPreviewing = false;
        } catch (Exception ex) {
        }

    }

    //native ad
    private void loadNativeAds() {

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.nativeid));
        adLoader = builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // A native ad loaded successfully, keep it for the list.
                        mNativeAds.add(unifiedNativeAd);
                    }
                }).withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                                + " load another.");
                    }
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());


    }

    public void displayInterstitial() {
        // Show the interstitial if loaded, otherwise request a new one.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }


    /**
     * Starts a new interstitial request on each call: on save, after a photo is processed, on OK
     * and after the ad closes.
     */
    private void loadIntAdd() {
        adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Home finishes the activity. Back resets Const.viewstop, Const.stop, mCaptured and
     * Const.bmp_view and starts Home. Every key returns false, so none is reported as handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_HOME) {
            finish();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            Const.viewstop = false;
            Const.stop = false;
            mCaptured = false;
            Const.bmp_view = null;
            Intent intent = new Intent(getApplicationContext(), Home.class);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            startActivity(intent);

        }
        return false;
    }
}
