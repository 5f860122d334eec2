// Stand-in for the task library's success continuation: turns a task's result into a new task.
package c.b.a.a.i;

public interface g<TResult, TContinuationResult> {
    h<TContinuationResult> a(TResult result) throws Exception;
}
