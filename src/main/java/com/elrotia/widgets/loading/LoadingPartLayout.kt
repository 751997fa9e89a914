/*
 * A FrameLayout that shows one of four child indicators (a small loading view, a try-again text,
 * an error image or an empty text) or hides itself entirely. The constructor reads a gravity
 * attribute, inflates the child layout into itself and positions all four children with that
 * gravity. setLoadingStatus then picks which child is visible. Public setters change gravity,
 * colours and the try-again click handler through the same binding.
 */
package com.elrotia.widgets.loading

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.databinding.DataBindingUtil
import com.elrotia.widgets.R
import com.elrotia.widgets.databinding.LayoutPartLoadingBinding
import com.elrotia.widgets.ext.dp2px

class LoadingPartLayout : FrameLayout {

    /**
     * Set once in init. Every public method reaches it through a safe call, so each does nothing
     * while this is null.
     */
    private var mBinding: LayoutPartLoadingBinding? = null

    /**
     * setLoadingStatus matches only on the ordinal, so reordering these constants changes which
     * state an Int status maps to.
     */
    enum class LoadingStatus{
        LOADING,
        TRY_AGAIN,
        ERROR,
        EMPTY,
        HIDE
    }
    /**
     * Holds any Gravity int, but only CENTER_VERTICAL and CENTER_HORIZONTAL add a margin in
     * setLoadingGravity.
     */
    private  var loadingGravity=Gravity.CENTER
    constructor(context: Context) : this(context,null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs,0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context, attrs, defStyleAttr){
        // Reads loading_gravity, defaulting to Gravity.CENTER, and recycles the TypedArray before
        // init so the gravity is already known when the children are positioned.
        context.obtainStyledAttributes(attrs, R.styleable.LoadingPartLayout).apply {
            loadingGravity=this.getInteger(R.styleable.LoadingPartLayout_loading_gravity,Gravity.CENTER)
            recycle()
        }
        init()
    }

    private fun init(){
        mBinding=DataBindingUtil.inflate<LayoutPartLoadingBinding>(LayoutInflater.from(context),R.layout.layout_part_loading,this,true)
        setLoadingGravity()
    }

    private fun setLoadingGravity(){
        mBinding?.apply {
            // Fresh params are built on each call, so a margin from an earlier gravity never
            // carries over. The loading view is a 26 dp square and the others wrap their content.
            var loadingParams=FrameLayout.LayoutParams(dp2px(context,26),dp2px(context,26))
            var tryAgainParams=FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT)
            var errorParams=FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT)
            var emptyParams=FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT)
            // Matches by equality, not by flags. Gravity.CENTER combines both center flags, so it
            // equals neither branch and gets no margin, while exactly CENTER_VERTICAL gets a 10 dp
            // left margin.
            when(loadingGravity){
                Gravity.CENTER_VERTICAL->{
                    loadingParams.leftMargin=dp2px(context,10)
                    tryAgainParams.leftMargin=dp2px(context,10)
                    errorParams.leftMargin=dp2px(context,10)
                    emptyParams.leftMargin=dp2px(context,10)
                }
                Gravity.CENTER_HORIZONTAL->{
                    loadingParams.topMargin=dp2px(context,10)
                    tryAgainParams.topMargin=dp2px(context,10)
                    errorParams.topMargin=dp2px(context,10)
                    emptyParams.topMargin=dp2px(context,10)
                }
            }
            loadingParams.gravity=loadingGravity
            tryAgainParams.gravity=loadingGravity
            errorParams.gravity=loadingGravity
            emptyParams.gravity=loadingGravity

            smallLoadingView.layoutParams=loadingParams
            tvTryAgain.layoutParams=tryAgainParams
            ivLoadingError.layoutParams=errorParams
            tvEmpty.layoutParams=emptyParams
        }
    }

    fun setIndicatorColor(color:Int){
        mBinding?.smallLoadingView?.setIndicatorColor(color)
    }

    fun setLoadingBackground(@ColorInt color: Int){
        mBinding?.root?.setBackgroundColor(color)
    }
    fun setLoadingColor(color: Int){
        mBinding?.loading?.setIndicatorColor(color)
    }
    /**
     * Delegates through the ordinal, so EMPTY becomes 3 and HIDE becomes 4.
     */
    fun setLoadingStatus(status:LoadingStatus)=setLoadingStatus(status.ordinal)

    fun setLoadingStatus(status:Int){
        mBinding?.apply {
            // Each of the four shown states makes this layout visible with exactly one child
            // visible. HIDE (4) and any other int fall to else, which hides only this layout and
            // leaves the children's visibility as it was.
            when(status){
                LoadingStatus.LOADING.ordinal->{
                    this@LoadingPartLayout.visibility= View.VISIBLE
                    smallLoadingView.visibility= View.VISIBLE
                    tvTryAgain.visibility= View.GONE
                    ivLoadingError.visibility= View.GONE
                    tvEmpty.visibility= View.GONE
                }
                LoadingStatus.TRY_AGAIN.ordinal->{
                    this@LoadingPartLayout.visibility= View.VISIBLE
                    smallLoadingView.visibility= View.GONE
                    tvTryAgain.visibility= View.VISIBLE
                    ivLoadingError.visibility= View.GONE
                    tvEmpty.visibility= View.GONE
                }
                LoadingStatus.ERROR.ordinal->{
                    this@LoadingPartLayout.visibility= View.VISIBLE
                    smallLoadingView.visibility= View.GONE
                    tvTryAgain.visibility= View.GONE
                    ivLoadingError.visibility= View.VISIBLE
                    tvEmpty.visibility= View.GONE
                }
                LoadingStatus.EMPTY.ordinal->{
                    this@LoadingPartLayout.visibility= View.VISIBLE
                    smallLoadingView.visibility= View.GONE
                    tvTryAgain.visibility= View.GONE
                    ivLoadingError.visibility= View.GONE
                    tvEmpty.visibility= View.VISIBLE
                }
                else->this@LoadingPartLayout.visibility= View.GONE
            }
        }
    }

    fun setTryAgainListener(clickListener: View.OnClickListener){
        mBinding?.tvTryAgain?.setOnClickListener(clickListener)
    }
    /**
     * Stores the gravity, then at once rebuilds all four children's layout params with it.
     */
    fun setLoadingGravity(gravity: Int){
        this.loadingGravity=gravity
        setLoadingGravity()
    }
}
