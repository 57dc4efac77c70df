/*
 * Shows one topic. It reads the title, asset name and breadcrumb list from the fragment arguments,
 * loads the matching HTML page from the app assets into a WebView and prepares an MP3 of the same
 * name. The audio button toggles play and pause. The share button copies the page text to the
 * clipboard and opens a share chooser. If the page fails to load, the fragment swaps itself for a
 * fresh TopikFragment and resets the saved navigation state in the shared preferences file. The
 * MediaPlayer is created in onCreateView and released in onDestroy.
 */
package app.renritor.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.BackStackRecord;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;

import pkh.apps.manasikhaji.R;

public class ResultFragment extends Fragment {

    /**
     * Opened in onCreate; its name matches the literal used again when numRun is stored at the end
     * of onCreateView.
     */
    public SharedPreferences prefs;
    public String prefsName = "Renritor Haji";
    /**
     * Navigation depth, received as argument "c" and written back as "numRun" once the view is
     * built.
     */
    public int runCount = 0;

    public ImageButton audioButton;
    public ImageButton shareButton;
    public TextView viewTopik;
    public String viTopik;
    public String viLink;
    public WebView webView;
    /**
     * Breadcrumb titles from the arguments; replaced by an empty list when the page fails to load.
     */
    public ArrayList<String> dataObjects;

    /**
     * Stays null until onCreateView runs with arguments, which is why onDestroy checks it before
     * releasing.
     */
    public MediaPlayer mediaPlayer;
    public AssetFileDescriptor afd;

    public View rootView;

    @Override
    public void onAttach(Activity activity) {
        // Only satisfies the fragment manager's super-call check; the base onAttach body is not
        // run, and onDestroy, onResume and onPause do the same.
        mCalled = true;
    }

    @Override
    public void onDetach() {
        mCalled = true;
        // Reset the child fragment manager field through reflection
        try {
            // The field is looked up by name on Fragment, so renaming that field makes this throw
            // a RuntimeException on every call to onDetach().
            Field childFragmentManager = Fragment.class.getDeclaredField("u");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens the same preferences file that TopikFragment and the error handler write to.
        prefs = getActivity().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        prefs.edit();
    }

    /**
     * Releases the player when the fragment is destroyed, as when back leaves this screen.
     */
    @Override
    public void onDestroy() {
        mCalled = true;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public void onResume() {
        mCalled = true;
    }

    @Override
    public void onPause() {
        mCalled = true;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.hasil_fragment, container, false);

        viewTopik = rootView.findViewById(R.id.title_topik);
        webView = rootView.findViewById(R.id.isi_teks);
        audioButton = rootView.findViewById(R.id.audio_btn);
        shareButton = rootView.findViewById(R.id.share_btn);
        // Without arguments the else branch at the end shows the 404 asset page with an empty
        // title.
        Bundle b = this.mArguments;
        if (b != null) {

            // Expected keys are "c", "topik", "hyperlink" and "dataObjects"; "topik" must be
            // present because its value is trimmed right away.
            runCount = b.getInt("c");
            viTopik = b.getString("topik");
            viLink = b.getString("hyperlink");
            dataObjects = b.getStringArrayList("dataObjects");

            viewTopik.setText(viTopik.trim());

            // Set Web View function
            final WebSettings webSettings = webView.getSettings();
            // This client is replaced further down by the error-handling one, because a WebView
            // keeps only the last client set.
            webView.setWebViewClient(new UrlWebViewClient());
            webView.clearFocus();
            webView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // While the page has history, back returns to the previous page and is
                    // consumed. Both the key's down and up arrive here; only the down steps back.
                    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            webView.goBack();
                        }
                        webView.clearFocus();
                        return true;
                    }
                    return false;
                }
            });

            // Neither the HTTP cache nor the app cache is used for these pages.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setAppCacheMaxSize(0);
            webSettings.setAppCacheEnabled(false);
            webSettings.setDefaultTextEncodingName("utf-8");
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

            // Load file content HTML
            String html = "file:///android_asset/konten/";
            html += viLink;
            html += ".html";

            webView.loadUrl(html);

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // On a load error, show the topic list from its root: an empty breadcrumb
                    // list, id "0", null for every other field and depth 0.
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    webView.clearFocus();

                    dataObjects = new ArrayList<String>();
                    dataObjects.clear();
                    ArrayList<String> breadcrumbs = dataObjects;
                    Fragment fragment = new TopikFragment();
                    BackStackRecord ftrx = new BackStackRecord(mFragmentManager);
                    // Hiding this fragment runs before the replace, in the same transaction; the
                    // transaction is put on the back stack with a null name.
                    ftrx.addOp(new BackStackRecord.Op(BackStackRecord.OP_HIDE, ResultFragment.this));
                    ftrx.replace(R.id.content_frame, fragment, "TOPIK");
                    ftrx.addToBackStack(null);
                    Bundle b = new Bundle();
                    b.putString("_id", "0");
                    b.putString("parent_id", null);
                    b.putString("urutan", null);
                    b.putString("hyperlink", null);
                    b.putString("topik", null);
                    b.putString("depth", null);
                    b.putString("percabangan", null);
                    b.putStringArrayList("dataObjects", breadcrumbs);
                    b.putInt("c", 0);
                    fragment.setArguments(b);
                    ftrx.commit();

                    // The stored navigation state is reset to match: FragName names the topic list
                    // and numRun goes back to 0.
                    prefs.edit().putString("FragName", "TOPIK").commit();
                    prefs.edit().putInt("numRun", 0).commit();
                    prefs.edit().putString("FragName", "TOPIK").commit();
                }
            });

            // Set audio function
            mediaPlayer = new MediaPlayer();

            try {
                // Uses the same asset name as the page: viLink "abc" opens "audio/abc.mp3".
                afd = getActivity().getAssets().openFd("audio/" + viLink + ".mp3");
                // The descriptor's offset and length select the MP3 inside the package; the
                // descriptor is closed once the data source is set.
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                mediaPlayer.prepare();
            } catch (FileNotFoundException e) {
                // A topic without an MP3 hides the audio button; INVISIBLE keeps its place in the
                // layout.
                audioButton.setVisibility(View.INVISIBLE);
            } catch (IOException e) {
                e.printStackTrace();
            }

            audioButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A playing player is paused and the icon reset; otherwise playback starts and
                    // the pressed icon is shown.
                    if (mediaPlayer.isPlaying()) {
                        if (mediaPlayer != null) {
                            mediaPlayer.pause();
                            audioButton.setImageResource(R.drawable.audio_btn);
                        } else {
                            mediaPlayer.start();
                            audioButton.setImageResource(R.drawable.audio_btn_pressed);
                        }
                    } else {

                        if (mediaPlayer == null) {
                            return;
                        }

                        mediaPlayer.start();
                        audioButton.setImageResource(R.drawable.audio_btn_pressed);
                    }
                }
            });

            // Set Share function
            shareButton.setOnClickListener(new View.OnClickListener() {

                // Built once, in the initializer below, when this listener is created in
                // onCreateView. Later clicks reuse it. Paragraphs and list items become div
                // elements, and list openers become br, before the text is stored.
                public String MyText;

                {
                    // Get html content (get raw html file)
                    ResultFragment resultFragment = ResultFragment.this;

                    String html = resultFragment.viLink; // get name html file

                    // Select html file
                    StringBuffer str = new StringBuffer();
                    BufferedReader buff = null;
                    try {
                        buff = new BufferedReader(new InputStreamReader(resultFragment.getActivity()
                                .getAssets().open("konten/" + html + ".html")));
                        String line = "";
                        try {
                            String temp = "";
                            // Lines are joined, each prefixed with "\n", and appended only after
                            // the whole file is read. A failure while opening or reading leaves
                            // str empty, so MyText becomes empty.
                            while ((temp = buff.readLine()) != null)
                                line = line + "\n" + temp;
                            str.append(line);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (buff != null) {
                                buff.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // Get all parse tag text
                    MyText = str.toString()
                            .replaceAll("<p>", "<div>")
                            .replaceAll("</p>", "</div>")
                            .replaceAll("<ol>", "<br>")
                            .replaceAll("<li>", "<div>")
                            .replaceAll("</li>", "</div>")
                            .replaceAll("<ul>", "<br>");
                }

                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {

                    // Concatenating the Spanned returned by Html.fromHtml with a string keeps only
                    // its plain text. The clipboard and the share intent both get the title, a
                    // blank line, the page text and a fixed signature line.
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    android.content.ClipData clip = ClipData
                            .newPlainText(
                                    "",
                                    android.text.Html
                                            .fromHtml(viTopik.trim()
                                                    + "\n\n"
                                                    + MyText) + "\n\nvia Renritor Haji");
                    clipboard.setPrimaryClip(clip);

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    // This flag exists from API 21 on, hence the NewApi suppression.
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    sendIntent.setType("text/plain");
                    sendIntent
                            .putExtra(
                                    Intent.EXTRA_TEXT,
                                    android.text.Html
                                            .fromHtml(viTopik.trim()
                                                    + "\n\n"
                                                    + MyText)
                                            + "\n\nvia Renritor Haji");
                    Intent chooser = Intent.createChooser(sendIntent, "Share via");
                    // mHost being null is treated as the fragment not being attached.
                    if (mHost == null) {
                        throw new IllegalStateException("Fragment " + ResultFragment.this + " not attached to Activity");
                    }
                    // Start the chooser from the host activity on behalf of this fragment
                    FragmentActivity hostActivity = getActivity();
                    // The flag is set only for the duration of the call and cleared in finally, so
                    // it is reset even if the start throws. A negative request code means no
                    // result is delivered back.
                    hostActivity.mStartedActivityFromFragment = true;
                    try {
                        ActivityCompat.startActivityForResult(hostActivity, chooser, -1, null);
                    } finally {
                        hostActivity.mStartedActivityFromFragment = false;
                    }
                }
            });

            // Reset audio control button function
            mediaPlayer
                    .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        // When the clip ends, the icon returns to the unpressed image. isPlaying
                        // is then false, so the next tap starts playback again.
                        @Override
                        public void onCompletion(MediaPlayer mp) {

                            audioButton.setImageResource(R.drawable.audio_btn);
                        }
                    });

            // Saves the depth received as "c" under "numRun" in the same preferences file that
            // prefs uses.
            getActivity().getSharedPreferences("Renritor Haji", Context.MODE_PRIVATE).edit().putInt("numRun", runCount).commit();

        } else {
            viewTopik.setText("");
            webView.loadUrl("file:///android_asset/konten/404.html");
        }

        return rootView;
    }

    /**
     * Loads every link in the same WebView and returns true. It is the active client only until
     * the later setWebViewClient call installs the error handler.
     */
    public class UrlWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
