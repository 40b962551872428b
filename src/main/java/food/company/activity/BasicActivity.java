package food.company.activity;

/**
 * 基础界面：与广场的BasicActivity相同（竖屏、无标题，依次调用setContentView、initView、bodymethod）。
 */
public abstract class BasicActivity extends com.privinex.square.BasicActivity {
}
