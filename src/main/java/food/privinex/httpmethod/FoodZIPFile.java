package food.privinex.httpmethod;

import com.privinex.httpmethod.ZIPFile;

/**
 * 美食模块的打包上传：与ZIPFile同一份实现（ZipFolder）。
 */
public class FoodZIPFile extends ZIPFile {
}
