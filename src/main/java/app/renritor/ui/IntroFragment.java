/*
 * Static intro screen: inflates its layout, sets a fixed title and loads a bundled HTML asset as
 * UTF-8 into a WebView. The home button swaps the screen for the topic list.
 */
package app.renritor.ui;

import android.os.Bundle;
import android.support.v4.app.BackStackRecord;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import pkh.apps.manasikhaji.R;

public class IntroFragment extends Fragment {

    public TextView titleView;
    public ImageButton homeButton;
    public WebView webView;

    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // Marks the callback as having reached the base class so the fragment manager's super-call
        // check passes. The base body itself is not run; onPause does the same.
        mCalled = true;
    }

    @Override
    public void onPause() {
        mCalled = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.pengantar_fragment, container, false);

        homeButton = rootView.findViewById(R.id.homeicon);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The replacement is not added to the back stack, so back from the topic list does
                // not return here.
                BackStackRecord ftrx2 = new BackStackRecord(mFragmentManager);
                ftrx2.replace(R.id.content_frame, new TopikFragment(), null);
                ftrx2.commit();
            }
        });

        titleView = rootView.findViewById(R.id.title_topik);
        webView = rootView.findViewById(R.id.isi_teks);

        titleView.setText("Pengantar");

        final WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.loadUrl("file:///android_asset/konten/pengantar.html");

        return rootView;
    }
}
