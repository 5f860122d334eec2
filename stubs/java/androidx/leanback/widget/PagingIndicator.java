// Stand-in for the onboarding library's page indicator: one dot per page, the current page's dot
// larger, in the arrow background colour, with the arrow on it.
package androidx.leanback.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PagingIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dotColor = Color.LTGRAY;
    private int arrowColor = Color.WHITE;
    private int arrowBackgroundColor = Color.DKGRAY;
    private int pageCount;
    private int currentPage;

    public PagingIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDotBackgroundColor(int color) {
        dotColor = color;
        invalidate();
    }

    public void setArrowColor(int color) {
        arrowColor = color;
        invalidate();
    }

    public void setArrowBackgroundColor(int color) {
        arrowBackgroundColor = color;
        invalidate();
    }

    public void setPageCount(int pages) {
        pageCount = pages;
        invalidate();
    }

    /**
     * withAnimation is ignored here, while leanback's PagingIndicator animates the change when it
     * is true.
     */
    public void onPageSelected(int pageIndex, boolean withAnimation) {
        currentPage = pageIndex;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dot radius and spacing are fixed here at 4dp and 16dp; leanback reads them from style
        // attributes.
        float radius = getResources().getDisplayMetrics().density * 4;
        float x = (getWidth() - (pageCount - 1) * radius * 4) / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < pageCount; i++, x += radius * 4) {
            paint.setColor(i == currentPage ? arrowBackgroundColor : dotColor);
            canvas.drawCircle(x, y, i == currentPage ? radius * 2 : radius, paint);
            if (i == currentPage) {
                paint.setColor(arrowColor);
                paint.setStrokeWidth(radius / 2);
                canvas.drawLine(x - radius / 2, y - radius, x + radius / 2, y, paint);
                canvas.drawLine(x + radius / 2, y, x - radius / 2, y + radius, paint);
            }
        }
    }
}
