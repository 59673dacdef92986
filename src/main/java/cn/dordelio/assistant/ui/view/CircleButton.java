package cn.dordelio.assistant.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.dordelio.assistant.Styleables;

/**
 * <p>A custom widget that displays a colored circle and an image.</p>
 */
public class CircleButton extends ImageView {
	//默认颜色, -1 表示不画圆
	private int defaultColor = -1;
	
	//圆的半径
	private int outerRadius;
	//用Paint画圆形
	private Paint circlePaint;
	//View的中心点
	private int centerX, centerY;

	public CircleButton(Context context) {
		super(context);
		init(context, null);
	}

	public CircleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}
	
	public CircleButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}
	
	/**
     * 初始化和读取属性值
     * @param context
     * @param attrs
     */
    private void init(Context context, AttributeSet attrs) {
		//设置此View可以获取焦点
		setFocusable(true);
		// CENTER_INSIDE only scales the image down, so a small icon stays centred over the circle
		// and is never enlarged.
		setScaleType(ScaleType.CENTER_INSIDE);
		//得到attrs.xml中所声明的属性值
		if (attrs != null) {
		    TypedArray localTypedArray = 
	        		context.obtainStyledAttributes(attrs, Styleables.CircleButton);
		    // Color.WHITE equals -1, so a missing attribute, or an explicit opaque white, keeps
		    // the -1 sentinel and no circle is drawn.
		    int color = localTypedArray.getColor(0, Color.WHITE);
	        if (-1 != color) {
	        	defaultColor = color;
	        }
	        
	        // The TypedArray must be recycled after reading and cannot be used afterwards.
	        localTypedArray.recycle();
		}
        
        //创建Paint对象用于画圆
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // setColor below writes to this Paint, so the Paint must exist before it is called.
        circlePaint.setStyle(Paint.Style.FILL);
        //设置圆的背景颜色
        setColor(defaultColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
    	// The circle is drawn before super.onDraw so the image lands on top of it.
    	if (-1 != defaultColor) {
    		canvas.drawCircle(centerX, centerY, outerRadius, circlePaint);
    	}
    	
    	super.onDraw(canvas);
    }
    
    @Override
    protected void onSizeChanged(int widthOfNewSize, int heightOfNewSize,
    		int widthOfOldSize, int heightOfOldSize) {
    	super.onSizeChanged(widthOfNewSize, heightOfNewSize,
    			widthOfOldSize, heightOfOldSize);

    	//get the center coordinates of the circle
    	//and the radius fitting the smaller side
    	centerX = widthOfNewSize/2;
    	centerY = heightOfNewSize/2;
    	// The radius fits the shorter side: 120x80 gives centre (60,40) and radius 40.
    	outerRadius = Math.min(widthOfNewSize, heightOfNewSize)/2;
    	
    }
  
	/**
	 * Set the circle color.
	 * 
	 * @param color An ARGB color, e.g: #FF15592B.
	 */
	public void setColor(int color) {
		// Passing -1 hides the circle until another color is set.
		defaultColor = color;
		circlePaint.setColor(defaultColor);
		invalidate();
	}
	
    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
    }
}
