// Stand-in for the task library's continuation: turns a finished task into a result.
package c.b.a.a.i;

public interface a<TResult, TContinuationResult> {
    TContinuationResult a(h<TResult> task) throws Exception;
}
