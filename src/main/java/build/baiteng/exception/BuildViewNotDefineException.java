/*
 * Unchecked exception holding only a detail message, so code that throws it needs no throws
 * clause.
 */
package build.baiteng.exception;

/**
 * 当对视图绑定实体类或者实体类绑定视图的时候，如果没有相应的视图，或者没有相应的实体类会抛出异常
 *
 */
public class BuildViewNotDefineException extends RuntimeException {
    private static final long serialVersionUID = 6827225569756230093L;
    public BuildViewNotDefineException(String detailMessage) {
        super(detailMessage);
    }
}
