/*
 * Mutable pair of a method name and its argument array.
 */
package methodresult;

import java.util.Arrays;

public class MethodResult {
    private String methodName;
    private Object[] args;

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    /**
     * The caller's array is stored as given and getArgs returns that same reference, so changes
     * through either side are shared.
     */
    public void setArgs(Object[] args) {
        this.args = args;
    }

    public Object[] getArgs(){
       return args;
    }

    /**
     * Arrays.toString prints the element values, or "null" when no array was set.
     */
    @Override
    public String toString() {
        return "MethodResult{" +
                "methodName='" + methodName + '\'' +
                ", args=" + Arrays.toString(args) +
                '}';
    }
}
