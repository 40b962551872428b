package build.baiteng.httpmethod;

import com.privinex.httpmethod.ZIPFile;

/**
 * 房产模块的打包上传：与ZIPFile同一份实现（ZipFolder）。
 */
public class BuildZIPFile extends ZIPFile {
}
