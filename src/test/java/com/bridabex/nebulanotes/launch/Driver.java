package com.bridabex.nebulanotes.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.base.StartPageActivity;
import com.bridabex.nebulanotes.util.security.AuthManager;
import com.bridabex.nebulanotes.widget.GlobalSetting;
import com.bridabex.nebulanotes.widget.GlobalSettingSafety;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.luck.picture.lib.PictureSelectorFragment;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Accounts;
import backend.StandInServer;
import backend.VipRoutes;

/**
 * Runs the app as a user does, for the start command and the tests: the stand-in server in this
 * process with the host settings pointed at it, a stack of the screens the app opens (each
 * started, covered, uncovered and finished as Android does), taps and typing by view id or text,
 * and the parts the device and other apps play.
 */
public class Driver {
    public final StandInServer server;
    public final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /** A screen of another app (the camera) that the app started for a result, and who asked. */
    private Intent outside;
    private Activity outsideFor;
    /** Every intent the app sent to other apps or the system (a store, a browser, the camera). */
    public final java.util.List<Intent> otherApps = new java.util.ArrayList<>();
    private NetworkInfo network;

    public Driver() throws IOException {
        server = StandInServer.start().pointHostsHere();
        // each run's object store starts empty, apart from other runs' and tests'
        System.setProperty("cos.root", java.nio.file.Files.createTempDirectory("cos").toString());
        // The device has a camera app: PictureSelector looks for one before it opens the camera.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** The number the phone reports (its SIM), which one-tap sign-in reads. */
    public Driver phoneNumber(String number) {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(number);
        return this;
    }

    /** Past the first start's privacy dialog, signed in as a new user of this phone number. */
    public Accounts.User signedIn(String phone) {
        GlobalSetting.getInstance(app).setFirstOpen(false);
        Accounts.User user = server.accounts.signUp(phone);
        new AuthManager(app).setLoggedIn(true, user.accessToken(), user.refreshToken());
        GlobalSettingSafety.getInstance(app).setUniqueId(user.uniqueId);
        GlobalSetting.getInstance(app).setMainShowNewcomer(false); // as a sign-in leaves it
        return user;
    }

    /** Starts the app from its launcher screen. */
    public Driver start() {
        return open(new Intent(app, StartPageActivity.class));
    }

    /** Opens a screen as another screen's startActivity would. */
    public Driver open(Intent intent) {
        push(intent);
        settle();
        return this;
    }

    public Activity screen() {
        return screens.isEmpty() ? null : screens.peek().get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T screen(Class<T> type) {
        return type.isInstance(screen()) ? (T) screen() : null;
    }

    /** The dialog showing over the current screen, or null. */
    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing() || screen() == null) {
            return null;
        }
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && context != screen()) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == screen() ? dialog : null;
    }

    /** The text of the latest toast, or null. */
    public String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        CharSequence text = ShadowToast.getTextOfLatestToast();
        if (text == null && toast.getView() != null) {
            StringBuilder texts = new StringBuilder();
            collectTexts(toast.getView(), texts);
            text = texts.toString().trim();
        }
        return text == null ? null : text.toString();
    }

    /**
     * One step of the start command: "name" taps the view of that id name (a bottom-navigation
     * item by its menu id), or else the view showing that text (scrolling a list down to it);
     * "name=text" types into the EditText of that id name or hint; "name[a-b]" selects characters
     * a to b there; "name#n" taps the n-th item of that list ("name#n/id" the view of that id in
     * it; in a text, its n-th picture); "~name" (or "~name#n") long-presses; "back" presses Back
     * (closing the dialog first); "wait" lets a second pass (a dialog the screen shows after a
     * delay appears); "@fingerprint" and "@fingerprint-wrong" are the device's sensor accepting or
     * refusing the finger the prompt asked for; "@wechat" is WeChat answering the app's sign-in
     * request with a code; "@allow" is the user allowing the permissions the app asked for;
     * "@gallery=picture" picks a picture in the photo picker the app opened, and "@camera=picture"
     * takes one with the camera app the app opened (picture: an image file, or else a page showing
     * that text, "|" between its lines); "@pull" pulls the list down to refresh, "@pullup" up at
     * its end to load more; "@offline" and "@online" take the device's network away and give it
     * back.
     */
    public void step(String step) {
        int eq = step.indexOf('=');
        Matcher select = Pattern.compile("([^@].*)\\[(\\d+)-(\\d+)]").matcher(step);
        Matcher item = Pattern.compile("([^@].*)#(\\d+)").matcher(step);
        Matcher inItem = Pattern.compile("([^@].*)#(\\d+)/(\\w+)").matcher(step);
        if (eq > 0 && !step.startsWith("@")) {
            type(step.substring(0, eq), step.substring(eq + 1));
        } else if (inItem.matches()) {
            View row = ((RecyclerView) find(inItem.group(1))).getLayoutManager().findViewByPosition(Integer.parseInt(inItem.group(2)));
            row.findViewById(app.getResources().getIdentifier(inItem.group(3), "id", app.getPackageName())).performClick();
        } else if (select.matches()) {
            ((EditText) find(select.group(1))).setSelection(Integer.parseInt(select.group(2)), Integer.parseInt(select.group(3)));
        } else if (item.matches() && find(item.group(1)) instanceof EditText) {
            tapPicture((EditText) find(item.group(1)), Integer.parseInt(item.group(2)));
        } else if (step.startsWith("~")) {
            View view = find(step.substring(1));
            while (!view.isLongClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performLongClick();
        } else if (item.matches()) {
            find(step).performClick();
        } else if (step.equals("@pull")) {
            ofType(screen().getWindow().getDecorView(), SmartRefreshLayout.class).autoRefresh();
        } else if (step.equals("@pullup")) {
            ofType(screen().getWindow().getDecorView(), SmartRefreshLayout.class).autoLoadMore();
        } else if (step.equals("@offline") || step.equals("@online")) {
            network(step.equals("@online"));
        } else if (step.equals("back") && dialog() != null) {
            dialog().onBackPressed();
        } else if (step.equals("back")) {
            screen().onBackPressed();
        } else if (step.equals("@fingerprint")) {
            org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        } else if (step.equals("@fingerprint-wrong")) {
            org.robolectric.shadows.ShadowBiometricPrompt.failCurrentSessionOnce();
        } else if (step.equals("wait")) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        } else if (step.equals("@wechat")) {
            wechatAnswers("code-" + System.nanoTime());
        } else if (step.equals("@allow")) {
            allowPermissions();
        } else if (step.startsWith("@gallery=")) {
            galleryPicks(step.substring(9));
        } else if (step.startsWith("@camera=")) {
            cameraTakes(step.substring(8));
        } else if (step.startsWith("@file=")) {
            documentPicked(step.substring(6));
        } else {
            tap(step);
        }
        settle();
    }

    /** The popup window showing (a menu over the screen), or null. */
    public PopupWindow popup() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    public void tap(String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        View root = root();
        View view = id == 0 ? null : root.findViewById(id);
        BottomNavigationView navigation = screen().findViewById(R.id.bottom_navigation);
        if (view == null && root == screen().getWindow().getDecorView() && id != 0 && navigation != null
                && navigation.getMenu().findItem(id) != null) {
            navigation.setSelectedItemId(id);
            return;
        }
        for (int scrolls = 0; view == null && id == 0 && withText(root, name) == null && scrolls < 20; scrolls++) {
            if (!scrollDown(root)) {
                break;
            }
        }
        if (view == null) {
            view = withText(root, name);
            while (view != null && !view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + name + " on " + screen().getClass().getSimpleName());
        }
        ClickableSpan[] spans = view instanceof TextView && ((TextView) view).getText() instanceof Spanned
                ? ((Spanned) ((TextView) view).getText()).getSpans(0, ((TextView) view).length(), ClickableSpan.class)
                : new ClickableSpan[0];
        if (spans.length > 0) {
            spans[0].onClick(view);
        } else {
            view.performClick();
        }
    }

    /**
     * The view of that id name, or else the one showing that text, on the dialog or the screen;
     * "list#n" is the n-th item of that list.
     */
    public View find(String name) {
        Matcher item = Pattern.compile("(.+)#(\\d+)").matcher(name);
        if (item.matches()) {
            View list = find(item.group(1));
            int n = Integer.parseInt(item.group(2));
            return list instanceof RecyclerView ? ((RecyclerView) list).getLayoutManager().findViewByPosition(n)
                    : ((ViewGroup) list).getChildAt(n);
        }
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        View root = root();
        View view = id == 0 ? null : root.findViewById(id);
        return view != null ? view : withText(root, name);
    }

    /** Where taps and typing go: the popup window showing, else the dialog, else the screen. */
    private View root() {
        Dialog dialog = dialog();
        return popup() != null ? popup().getContentView()
                : dialog != null ? dialog.getWindow().getDecorView() : screen().getWindow().getDecorView();
    }

    /** A finger's tap (down, then up) on the n-th picture in the text. */
    public void tapPicture(EditText text, int n) {
        Spanned spanned = text.getText();
        ImageSpan[] pictures = spanned.getSpans(0, spanned.length(), ImageSpan.class);
        Arrays.sort(pictures, (a, b) -> spanned.getSpanStart(a) - spanned.getSpanStart(b));
        int at = spanned.getSpanStart(pictures[n]);
        Layout layout = text.getLayout();
        int line = layout.getLineForOffset(at);
        float x = layout.getPrimaryHorizontal(at) + 1 + text.getTotalPaddingLeft() - text.getScrollX();
        float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + text.getTotalPaddingTop() - text.getScrollY();
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            text.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** The device's network: gone (no active network, the server out of reach) or back. */
    public void network(boolean online) {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        if (!online && network == null) {
            network = manager.getActiveNetworkInfo();
        }
        shadowOf(manager).setActiveNetworkInfo(online ? network : null);
        server.unreachable = !online;
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void type(String name, String text) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        View root = root();
        View view = id == 0 ? null : root.findViewById(id);
        ((EditText) (view != null ? view : withHint(root, name))).setText(text);
    }

    /** WeChat's part: it answers the app's SendAuth request through the app's WXEntryActivity. */
    public void wechatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=" + GlobalSettingSafety.getInstance(app).getWechatAppId();
        MMessageActV2.send(app, args);
        settle();
    }

    /** The user allows, in Android's permission dialog, what the current screen asked for. */
    public void allowPermissions() {
        ShadowActivity.PermissionsRequest request = shadowOf(screen()).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        screen().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle();
    }

    /**
     * The user picks a picture in PictureSelector's picker (its grid's selection, then its
     * complete button): the picture is put in the device's media store first.
     */
    public void galleryPicks(String picture) {
        PictureSelectorFragment picker = (PictureSelectorFragment) ((FragmentActivity) screen())
                .getSupportFragmentManager().findFragmentByTag(PictureSelectorFragment.TAG);
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        byte[] bytes = picture(picture);
        ContentValues size = new ContentValues(); // the media store knows each picture's size
        size.put(MediaStore.MediaColumns.SIZE, bytes.length);
        app.getContentResolver().update(uri, size, null, null);
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        LocalMedia media = LocalMedia.generateLocalMedia(app, uri.toString());
        // The media store's name and size columns, which the picker hands on.
        media.setFileName(new File(picture).isFile() ? new File(picture).getName() : "IMG_" + uri.getLastPathSegment() + ".png");
        media.setSize(bytes.length);
        picker.confirmSelect(media, false);
        picker.requireView().findViewById(com.luck.picture.lib.R.id.ps_complete_select).performClick();
        settle();
    }

    /** The camera app the app opened takes the picture into the place the app gave it, and returns. */
    public void cameraTakes(String picture) {
        Uri output = outside.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] bytes = picture(picture);
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(output, () -> new ByteArrayInputStream(bytes));
        Intent request = outside;
        outside = null;
        shadowOf(outsideFor).receiveResult(request, Activity.RESULT_OK, new Intent());
        settle();
    }

    /**
     * The system's document picker the app opened (ACTION_OPEN_DOCUMENT): the user picks a document,
     * which the device's documents app serves under its name, size and type, and the picker returns
     * its content Uri. document: a file on this machine, or else "name|text" (or "name") made under
     * that name: a PDF with a page for each "|" part, a Word, PPT or Excel file (OOXML) holding the
     * text, a WAV of espeak-ng speaking it, or else the text in UTF-8.
     */
    public void documentPicked(String document) {
        if (documents == null) {
            documents = Robolectric.setupContentProvider(Documents.class, Documents.AUTHORITY);
            com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(app); // its fonts, for the PDFs made
        }
        File file = new File(document);
        try {
            file = file.isFile() ? file : Documents.make(document);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        documents.files.put(file.getName(), file);
        Intent request = outside;
        outside = null;
        Intent result = new Intent().setData(new Uri.Builder().scheme("content").authority(Documents.AUTHORITY)
                .appendPath("document").appendPath(file.getName()).build());
        shadowOf(outsideFor).receiveResult(request, Activity.RESULT_OK, result.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        settle();
    }

    private Documents documents;

    /** The device's documents app, whose files the system's picker shows: names, sizes, types and bytes. */
    public static class Documents extends android.content.ContentProvider {
        static final String AUTHORITY = "com.android.providers.downloads.documents";
        final java.util.Map<String, File> files = new java.util.HashMap<>();

        /** A file of that name holding the text after "|" (see documentPicked). */
        public static File make(String spec) throws Exception {
            String[] parts = spec.split("\\|");
            String name = parts[0];
            String text = parts.length > 1 ? spec.substring(name.length() + 1) : name;
            File file = new File(Files.createTempDirectory("documents").toFile(), name);
            String type = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            if (type.equals("pdf")) {
                try (com.tom_roush.pdfbox.pdmodel.PDDocument pdf = new com.tom_roush.pdfbox.pdmodel.PDDocument()) {
                    for (String page : text.split("\\|")) {
                        com.tom_roush.pdfbox.pdmodel.PDPage sheet = new com.tom_roush.pdfbox.pdmodel.PDPage();
                        pdf.addPage(sheet);
                        try (com.tom_roush.pdfbox.pdmodel.PDPageContentStream content = new com.tom_roush.pdfbox.pdmodel.PDPageContentStream(pdf, sheet)) {
                            content.beginText();
                            content.setFont(com.tom_roush.pdfbox.pdmodel.font.PDType1Font.HELVETICA, 24);
                            content.newLineAtOffset(72, 700);
                            content.showText(page);
                            content.endText();
                        }
                    }
                    pdf.save(file);
                }
            } else if (type.matches("docx|pptx|xlsx")) {
                // the part holding the text, its paragraph and text elements, and the elements around them
                String ns = " xmlns=\"http://schemas.openxmlformats.org/";
                String[] kind = type.equals("docx") ? new String[]{"word/document.xml", "w:p", "w:t", "<w:document" + ns.replace("=", ":w=") + "wordprocessingml/2006/main\"><w:body>", "</w:body></w:document>"}
                        : type.equals("pptx") ? new String[]{"ppt/slides/slide1.xml", "a:p", "a:t", "<p:sld" + ns.replace("=", ":p=") + "presentationml/2006/main\"" + ns.replace("=", ":a=")
                        + "drawingml/2006/main\"><p:cSld><p:spTree><p:sp><p:txBody>", "</p:txBody></p:sp></p:spTree></p:cSld></p:sld>"}
                        : new String[]{"xl/sharedStrings.xml", "si", "t", "<sst" + ns + "spreadsheetml/2006/main\">", "</sst>"};
                StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + kind[3]);
                for (String line : text.split("\\|")) {
                    xml.append('<').append(kind[1]).append("><").append(kind[2]).append('>').append(line)
                            .append("</").append(kind[2]).append("></").append(kind[1]).append('>');
                }
                try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(file))) {
                    zip.putNextEntry(new java.util.zip.ZipEntry("[Content_Types].xml"));
                    zip.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\"/>".getBytes("UTF-8"));
                    zip.putNextEntry(new java.util.zip.ZipEntry(kind[0]));
                    zip.write(xml.append(kind[4]).toString().getBytes("UTF-8"));
                }
            } else if (type.equals("wav")) {
                Process espeak = new ProcessBuilder("espeak-ng", "-v", "cmn", "-w", file.getPath(), text).start();
                espeak.waitFor();
            } else {
                Files.write(file.toPath(), text.replace('|', '\n').getBytes("UTF-8"));
            }
            return file;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            File file = files.get(uri.getLastPathSegment());
            String[] columns = projection != null ? projection : new String[]{android.provider.OpenableColumns.DISPLAY_NAME, android.provider.OpenableColumns.SIZE};
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(columns);
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                row[i] = columns[i].equals(android.provider.OpenableColumns.DISPLAY_NAME) ? file.getName()
                        : columns[i].equals(android.provider.OpenableColumns.SIZE) ? file.length() : null;
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            String name = uri.getLastPathSegment();
            return android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        }

        @Override
        public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return android.os.ParcelFileDescriptor.open(files.get(uri.getLastPathSegment()), android.os.ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The bytes of an image file, or of a PNG of a white page showing the text in black. */
    private static byte[] picture(String picture) {
        try {
            if (new File(picture).isFile()) {
                return Files.readAllBytes(new File(picture).toPath());
            }
            String[] lines = picture.split("\\|");
            Bitmap page = Bitmap.createBitmap(1000, 120 + 90 * lines.length, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(page);
            canvas.drawColor(Color.WHITE);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            paint.setTextSize(56);
            for (int i = 0; i < lines.length; i++) {
                canvas.drawText(lines[i], 60, 120 + 90 * i, paint);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            page.compress(Bitmap.CompressFormat.PNG, 100, png);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * WeChat Pay's part, for tests: it answers the app's latest WeChat Pay order through the app's
     * wxapi.WXPayEntryActivity with what billing says of it: paid (errCode 0) only once the
     * test's own call marked the order paid on the stand-in server, else cancelled (-2).
     */
    public void wechatPays() {
        VipRoutes.Order order = null;
        for (VipRoutes.Order each : server.vipRoutes.orders) {
            order = "WECHAT".equals(each.method) ? each : order;
        }
        PayResp resp = new PayResp();
        resp.errCode = order != null && order.paid ? 0 : -2;
        resp.prepayId = order == null ? null : "wx" + order.number;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        MMessageActV2.send(app, args);
        settle();
    }

    /**
     * Lets the app run until it is quiet: the main looper's clock follows real time, and it ends
     * when the server answered everything at least 300 ms ago, no timer is pending, every screen
     * the app started opened and every finished one closed.
     */
    public void settle() {
        settleUntil(() -> false);
    }

    /** Lets the app run as settle() does, but only until the condition holds. */
    public void settleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        for (int round = 0; System.currentTimeMillis() < end && !condition.getAsBoolean(); round++) {
            // read before the round: a timer task that ends during it has its screen seen next round
            boolean working = timerPending() || paying() || storing() || calling();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                // Android's permission dialog is answered by allowPermissions.
                if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                    outside = next;
                    outsideFor = screen();
                    otherApps.add(next);
                }
                continue;
            }
            if (next != null) {
                push(next);
                continue;
            }
            if (closeFinished()) {
                continue;
            }
            if (round >= 3 && server.isIdle(300) && !working && !timerPending() && !storing() && !calling()
                    && shadowOf(android.os.Looper.getMainLooper()).isIdle()) {
                return;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public void stop() {
        server.stop();
    }

    private void push(Intent intent) {
        if (!screens.isEmpty() && !screen().isFinishing()) {
            screens.peek().pause().stop();
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screens.push(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Destroys the finished screens; the one uncovered comes back to the front. True if any closed. */
    private boolean closeFinished() {
        boolean closed = false;
        boolean topClosed = false;
        for (Iterator<ActivityController<? extends Activity>> it = screens.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> controller = it.next();
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                topClosed |= controller == screens.peek();
                if (controller == screens.peek()) {
                    controller.pause();
                }
                controller.stop().destroy();
                it.remove();
                closed = true;
            }
        }
        if (topClosed && !screens.isEmpty()) {
            screens.peek().restart().resume();
        }
        return closed;
    }

    /** Alipay's PayTask at work on the app's payment thread (it answers within a second here). */
    private static boolean paying() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().equals("com.alipay.sdk.app.PayTask")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The object-store stand-in at work on an upload, the PDF view's on a page or the audio
     * converter on a file (their idle worker threads wait timed).
     */
    private static boolean storing() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().matches("cos-.*|pdf-view|NativeAudioConvert") && thread.getState() != Thread.State.TIMED_WAITING
                    && thread.getState() != Thread.State.TERMINATED) {
                return true;
            }
        }
        return false;
    }

    /** An OkHttp call on its way to the server or back (OkHttp names its thread after the call's URL meanwhile). */
    private static boolean calling() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("OkHttp http")) {
                return true;
            }
        }
        return false;
    }

    /** A java.util.Timer with a task scheduled or running (its thread waits for the task's time, or runs it). */
    private static boolean timerPending() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            StackTraceElement[] stack = thread.getStackTrace();
            if (thread.getName().startsWith("Timer-") && (thread.getState() == Thread.State.TIMED_WAITING
                    || stack.length > 0 && !stack[0].getClassName().equals("java.lang.Object"))) {
                return true;
            }
        }
        return false;
    }

    /** Scrolls the first list under view that can scroll further down by half its height, as a finger does. */
    private static boolean scrollDown(View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView && view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect())
                && view.canScrollVertically(1)) {
            ((androidx.recyclerview.widget.RecyclerView) view).scrollBy(0, view.getHeight() / 2);
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (scrollDown(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The view showing that text on the screen, else one out of it (a page the pager keeps aside). */
    private static View withText(View view, String text) {
        View onScreen = withText(view, text, true);
        return onScreen != null ? onScreen : withText(view, text, false);
    }

    private static View withText(View view, String text, boolean onScreen) {
        if (!view.isShown() || onScreen && !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                || text.contentEquals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text, onScreen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of that type on the screen (not on a page the pager keeps aside). */
    private static <T> T ofType(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = ofType(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View withHint(View view, String hint) {
        if (view instanceof EditText && ((EditText) view).getHint() != null
                && hint.contentEquals(((EditText) view).getHint())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withHint(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void collectTexts(View view, StringBuilder texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The texts of the TextViews under view that are shown, a line each. */
    public static void shownTexts(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shownTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
