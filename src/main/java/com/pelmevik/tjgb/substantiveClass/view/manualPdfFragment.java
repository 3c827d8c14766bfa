/*
 * Downloads a PDF whose address comes from the host activity's intent and shows its pages as a
 * scrolling list of images. onCreateView reads the address and calls download(). The success
 * callback writes the bytes to the cache, opens mDescriptor and mRenderer, and installs a
 * PageAdapter. That adapter reads mRenderer for its page count and renders each page as its row is
 * bound. closeRenderer releases both handles before a new file is opened, when opening fails, and
 * in onDestroyView. mListView is set to null once the view is gone, and the callback tests it to
 * tell whether the screen still exists.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.http.RestClient;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 学员手册. Downloads the manual (a PDF at the address in the host intent's "data" extra) into the
 * cache and shows its pages one under the other, each rendered to the list's width.
 */
public class manualPdfFragment extends Fragment {
    private ListView mListView;
    private TextView mEmpty;
    private ProgressLoadingDialog mProgress;
    /**
     * Opened together with mRenderer and released with it by closeRenderer; both are null whenever
     * no manual is open.
     */
    private ParcelFileDescriptor mDescriptor;
    private PdfRenderer mRenderer;

    public manualPdfFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manual_pdf, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText("学员手册");
        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mListView = view.findViewById(R.id.lv_manual_pages);
        mEmpty = view.findViewById(R.id.tv_manual_empty);
        // The empty view shows while there is no adapter or the adapter reports zero pages, which
        // is how every message written to mEmpty reaches the screen.
        mListView.setEmptyView(mEmpty);
        // A missing or empty "data" extra skips the request and leaves the not-found message in
        // the empty view.
        String url = getActivity().getIntent().getStringExtra("data");
        if (url == null || url.length() == 0) {
            mEmpty.setText("学员手册不存在");
        } else {
            download(url);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The download callback checks this null to skip work that would touch a destroyed view.
        mListView = null;
        closeRenderer();
    }

    private void download(String url) {
        showLoading();
        RestClient.getPic(getActivity(), url, null, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                hideLoading();
                // The view may be gone when the download finishes.
                if (getActivity() == null || mListView == null) {
                    return;
                }
                try {
                    // The name is fixed, so each download overwrites the previous manual in the
                    // cache.
                    File file = new File(getActivity().getCacheDir(), "manual.pdf");
                    FileOutputStream out = new FileOutputStream(file);
                    // The finally block closes the stream even when write fails; that IOException
                    // then lands in the catch below.
                    try {
                        out.write(bytes);
                    } finally {
                        out.close();
                    }
                    // Releases a renderer from an earlier download before the fields are replaced;
                    // otherwise its descriptor would stay open with nothing referring to it.
                    closeRenderer();
                    mDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                    mRenderer = new PdfRenderer(mDescriptor);
                    mListView.setAdapter(new PageAdapter());
                } catch (IOException e) {
                    // Also reached when the file is not a PDF.
                    e.printStackTrace();
                    // The descriptor may have opened before PdfRenderer threw, so both are
                    // released. Both fields end null, getCount reports 0, and the empty view shows
                    // the message.
                    closeRenderer();
                    mEmpty.setText("学员手册无法打开");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                hideLoading();
                // Only the empty text changes; the list never got an adapter, so that text stays
                // visible.
                if (mEmpty != null) {
                    mEmpty.setText("学员手册加载失败");
                }
            }
        });
    }

    private void closeRenderer() {
        if (mRenderer != null) {
            // The renderer is closed before the descriptor it reads from.
            mRenderer.close();
            mRenderer = null;
        }
        if (mDescriptor != null) {
            try {
                mDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mDescriptor = null;
        }
    }

    private void showLoading() {
        // The dialog is created once and reused by later downloads.
        if (mProgress == null) {
            mProgress = new ProgressLoadingDialog(getActivity());
            mProgress.setCancelable(true);
            mProgress.setCanceledOnTouchOutside(false);
        }
        mProgress.show();
    }

    private void hideLoading() {
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }

    /**
     * One row per page. A page is rendered when its row is bound; the renderer opens one page at
     * a time, so each is closed right after rendering.
     */
    private class PageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reports zero rows once the renderer is closed, so the list falls back to its empty
            // view.
            return mRenderer == null ? 0 : mRenderer.getPageCount();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ImageView image;
            if (view == null) {
                image = new ImageView(parent.getContext());
                image.setAdjustViewBounds(true);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                image = (ImageView) view;
            }
            // Before the first layout the parent's width is 0, so the screen width is used
            // instead.
            int width = parent.getWidth() > 0 ? parent.getWidth() : parent.getResources().getDisplayMetrics().widthPixels;
            PdfRenderer.Page page = mRenderer.openPage(position);
            // Keeps the page's aspect ratio with integer division. For example, width 1080 and a
            // 612×792 page give 1080*792/612 = 1397. Math.max stops a very wide page from giving
            // height 0.
            int height = Math.max(1, width * page.getHeight() / page.getWidth());
            // A new bitmap is made on each bind, recycled rows included.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Pages have no background of their own.
            bitmap.eraseColor(Color.WHITE);
            // With null clip and transform, the whole page is scaled to fill the bitmap.
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            image.setImageBitmap(bitmap);
            return image;
        }
    }
}
