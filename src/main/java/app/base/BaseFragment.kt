package app.base

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import utils.LanguageSettings

/**
 * Lớp [BaseFragment] — là lớp nền tảng để tất cả các đoạn (Fragment) trong ứng dụng kế thừa,
 * giúp tự động xử lý binding, khởi tạo view, ngôn ngữ, giao diện và vòng đời cơ bản.
 *
 * ## Tính năng chính:
 * - Hỗ trợ [ViewBinding] động qua generic.
 * - Gọi [createBinding] để khởi tạo binding và [initViews], [initData], [setupListeners] sau khi view được tạo.
 * - Tích hợp ngôn ngữ (sử dụng [LanguageSettings]) trước khi khởi tạo nội dung.
 *
 * ## Cách sử dụng:
 * Tạo một Fragment kế thừa từ [BaseFragment], truyền loại ViewBinding tương ứng. Ví dụ:
 *
 * ```kotlin
 * class SettingsFragment : BaseFragment<FragmentSettingsBinding>() {
 *
 *     override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSettingsBinding {
 *         return FragmentSettingsBinding.inflate(inflater, container, false)
 *     }
 *
 *     override fun initViews() {
 *         // Ánh xạ các thành phần View trong layout
 *     }
 *
 *     override fun initData() {
 *         // Gán dữ liệu, adapter hoặc giá trị ban đầu
 *     }
 *
 *     override fun setupListeners() {
 *         // Gán các sự kiện cho các thành phần
 *     }
 * }
 * ```
 *
 * ## Vòng đời:
 * 1. [onCreateView] → cấu hình ngôn ngữ → [createBinding] → gán view.
 * 2. [onViewCreated] → gọi [initViews] → [initData] → [setupListeners].
 *
 * @param B Kiểu ViewBinding của Fragment (ví dụ: FragmentHomeBinding).
 */
abstract class BaseFragment<B : ViewBinding> : Fragment() {

    /**
     * Trả về đối tượng ViewBinding tương ứng với layout của Fragment.
     *
     * @param inflater để inflate layout XML.
     * @param container ViewGroup chứa Fragment.
     * @return [B] instance tương ứng.
     */
    abstract fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): B

    /**
     * Binding gốc được sử dụng bên trong Fragment.
     */
    lateinit var binding: B

    /**
     * Context hiện tại. Gán khi gọi [onAttach].
     */
    lateinit var attachedContext: Context

    /**
     * Vòng đời Fragment: Được gọi khi Fragment được đính kèm vào Context.
     * Gán giá trị [attachedContext].
     *
     * @param context Context sẽ được gán.
     */
    override fun onAttach(context: Context) {
        // Assigned before super.onAttach. Reading it before the first attach throws, because the
        // property is lateinit.
        this.attachedContext = context
        super.onAttach(context)
    }

    /**
     * Được gọi khi layout Fragment được tạo.
     * Gán ngôn ngữ, khởi tạo [binding] và trả về [binding.root].
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requireActivity throws if the fragment is not attached. The language is applied before
        // the layout is inflated.
        LanguageSettings.applyLanguage(requireActivity())
        // Reassigned every time the view is recreated, for example after returning from the back
        // stack.
        binding = createBinding(inflater, container)
        return binding.root
    }

    /**
     * Được gọi sau khi view đã được tạo.
     * Gọi các hàm khởi tạo giao diện.
     */
    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order here is initViews, initData, setupListeners, which differs from BaseActivity,
        // where listeners are set up before data.
        initViews()
        initData()
        setupListeners()
    }

    /** Gán các sự kiện cho view (onClick, listener...). */

    abstract fun setupListeners()

    /** Tham chiếu và gán thuộc tính cho các thành phần View. */
    abstract fun initViews()

    /** Khởi tạo dữ liệu cho View. */
    abstract fun initData()

    /**
     * Sao chép nội dung ra clipboard.
     * @param value Chuỗi cần sao chép.
     */
    open fun copyToClipboard(value: String) {
        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Every copy uses the same "qr_data" label, whatever the value holds.
        val clip = ClipData.newPlainText("qr_data", value)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * Ẩn bàn phím cho một [view].
     */
    open fun hideKeyboard(context: Context, view: View) {
        val inputMethodManager = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Hiển thị bàn phím cho một [view].
     */
    open fun showKeyboard(view: View) {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Focus first: showSoftInput opens the keyboard only for the focused view, and leaves it
        // open if it already is.
        view.requestFocus()
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED)
    }
}
