package app.renritor.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import b.b.g.a.b_2;
import b.b.g.a.f;
import b.b.g.a.l;

import pkh.apps.manasikhaji.R;

/**
 * Static introduction screen: the title "Pengantar" and the pengantar.html asset.
 */
public class IntroFragment extends f {

    public TextView titleView;
    public ImageButton homeButton;
    public WebView webView;

    public View rootView;

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
    }

    @Override
    public void v() {
        H = true;
    }

    @Override
    public void w() {
        H = true;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.pengantar_fragment, container, false);

        homeButton = rootView.findViewById(R.id.homeicon);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // s is used as the fragment manager for the replacement.
                l fragment = s;
                b_2 ftrx2 = new b_2(fragment);
                // The replace is not added to the back stack, so back does not return here.
                ftrx2.a(R.id.content_frame, new TopikFragment(), null);
                ftrx2.a();
            }
        });

        titleView = rootView.findViewById(R.id.title_topik);
        webView = rootView.findViewById(R.id.isi_teks);

        titleView.setText("Pengantar");

        final WebSettings webSettings = webView.getSettings();
        // Assets are read as UTF-8 for pages that declare no charset.
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.loadUrl("file:///android_asset/konten/pengantar.html");

        return rootView;
    }
}
