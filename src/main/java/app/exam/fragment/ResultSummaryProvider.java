/*
 * Declares a type that returns a result summary as text.
 */
package app.exam.fragment;

public interface ResultSummaryProvider
{
    public String getResultSummary();
}
