/*
 * Shows one FAQ page in a WebView and handles file downloads the page starts. The link and title
 * from the constructor survive recreation through saved state. The link is loaded once the view
 * exists, but only when the device is online, with a progress dialog covering each page load. When
 * the page starts a download, its URL replaces webUrl and storage permissions are checked. If they
 * are missing they are requested, and the permission callback resumes the download.
 * DownloadManager then saves the file in the public Downloads folder under the title, and the
 * fragment closes itself with a back press.
 */
package com.tallerex.customer.view.fragments;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.tallerex.customer.R;
import com.tallerex.customer.utils.ConnectionUtil;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.utils.MainActivityContext;
import com.tallerex.customer.utils.SetFontTypeFace;
import com.tallerex.customer.utils.Utility;
import com.tallerex.customer.view.activities.MainActivity;
import com.tallerex.customer.widgets.CustomProgressBar;

import java.util.ArrayList;
import java.util.List;

public class FAQWebViewFragment extends Fragment {

    private ImageView imgHomeasup;
    private TextView toolbarTitle;
    private ImageView img2;
    Context context;
    View view;
    private WebView webviewFaq;
    /**
     * Holds the page link at first and is overwritten by the download URL in onDownloadStart.
     * onRequestPermissionsResult then downloads that URL, and saved state stores it from then on.
     */
    String webUrl = "";
    CustomProgressBar customProgressBar = new CustomProgressBar();
    /**
     * Request code that onRequestPermissionsResult matches to recognise the storage request.
     */
    private static final int CHECK_STORAGE = 4;
    /**
     * Also used as the file name of the download.
     */
    String title = "";

    public FAQWebViewFragment() {
    }

    public FAQWebViewFragment(String link, String title) {
        this.webUrl = link;
        this.title = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            webUrl = savedInstanceState.getString("webUrl");
            title = savedInstanceState.getString("title");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("webUrl", webUrl);
        outState.putString("title", title);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_faqweb_view, container, false);
        // Set here, not in onViewCreated, because onViewCreated uses it for the toolbar font
        // before initView runs.
        context = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webviewFaq = (WebView) view.findViewById(R.id.webview_faq);
        imgHomeasup = (ImageView) view.findViewById(R.id.img_homeasup);
        toolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        img2 = (ImageView) view.findViewById(R.id.img2);
        toolbarTitle.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
        initView();
    }

    private void initView() {
        MainActivity.bottomMenuVisible(false);
        // When offline only a dialog is shown: no client or download listener is set and no URL is
        // loaded.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            webviewFaq.getSettings().setJavaScriptEnabled(true);
            webviewFaq.getSettings().setBuiltInZoomControls(true);
            webviewFaq.getSettings().setUseWideViewPort(true);
            webviewFaq.getSettings().setLoadWithOverviewMode(true);

            // This call overrides the true set a few lines above, so the built-in zoom controls
            // end up disabled.
            webviewFaq.getSettings().setBuiltInZoomControls(false);
            webviewFaq.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // File URLs are refused, including cross-origin access from them, while content URIs
            // stay readable.
            webviewFaq.getSettings().setAllowFileAccess(false);
            webviewFaq.getSettings().setAllowContentAccess(true);
            webviewFaq.getSettings().setAllowFileAccessFromFileURLs(false);
            webviewFaq.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webviewFaq.getSettings().setDomStorageEnabled(true);

            webviewFaq.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    Toast.makeText(context, description, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // A dialog is shown on each page start and dismissed in onPageFinished.
                    customProgressBar.show(context, "Loading...");
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    customProgressBar.getDialog().dismiss();
                    webviewFaq.getUrl();
                }
            });
            webviewFaq.loadUrl(webUrl);
            webviewFaq.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                    // Concatenating with "" stores "null" rather than null if the URL is null.
                    webUrl = "" + url;
                    // When a permission is missing, a request is sent instead. The download then
                    // continues in onRequestPermissionsResult with the stored webUrl.
                    if (chkAllPermissionForStorage())
                        makeDownloadFAQ(webUrl);
                }
            });


        }
    }

    private boolean chkAllPermissionForStorage() {
        String[] permissions;
        // Each of the two permissions that is not yet granted is collected. For example, if only
        // WRITE is missing, a one-element request is sent.
        permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : permissions) {
            int result = ContextCompat.checkSelfPermission(getContext(), p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }

        if (!listPermissionsNeeded.isEmpty()) {
            requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), CHECK_STORAGE);
            return false;
        }
        return true;
    }

    public void makeDownloadFAQ(String Url) {

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(Url));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED); //Notify client once download is completed!
        // The file name is the title text, so a null title yields a file named "null".
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "" + title);
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        dm.enqueue(request);
        // The toast appears right after enqueueing, before DownloadManager finishes the transfer,
        // and the back press then leaves the page.
        Toast.makeText(context, "" + Utility.getLanguageString(context, "MSG_FAQ_DOWNLOADED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
        MainActivityContext.getMainActivity().onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CHECK_STORAGE) {
            // Only the first entry of grantResults decides the outcome. An empty array, as when
            // the request is cancelled, counts as a denial and shows the permission dialog.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                GlobalMethods.Dialog(getContext(), "" + Utility.getLanguageString(getContext(), "MSG_STRORAGE_PERMISSION_REQUIRE"), Utility.getLanguageString(getContext(), "LBL_OK"));
            } else {
                makeDownloadFAQ(webUrl);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setHeader();
    }

    private void setHeader() {
        // Shows the fixed FAQ label, not the title field passed to the constructor.
        toolbarTitle.setText("" + Utility.getLanguageString(context, "LBL_FAQ"));
        imgHomeasup.setImageResource(R.drawable.ic_back_arrow);
        imgHomeasup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new WebView(context).destroy();
                GlobalMethods.hideKeyboard(getActivity());
                MainActivityContext.getMainActivity().onBackPressed();
            }
        });
    }


    @Override
    public void onDestroyView() {
        System.out.println("onDestroyView");
        new WebView(context).destroy();
        GlobalMethods.hideKeyboard(getActivity());
        // Reapplies the locale from the stored language code when this view is torn down.
        Utility.setLocale(Utility.getLanguageString(context, "LANGUAGE_CODE"), context);
        super.onDestroyView();
    }

}
