// Stand-in for the VK push SDK's Omicron remote config dependency bundle (a cache, b retriever, c storage, d clock), also the retriever: A fetches, d keeps the data, under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package oa;

public class c_2 {
  public Object a;
  public Object b;
  public Object c;
  public Object d;

  /** The server cannot be had: the request's answer is the data, none means not modified. */
  public zg.b_2 A(wg.c_2 dataId, zg.a_2 request) {
    if (request.answer == null) return zg.b_2.NOT_MODIFIED;
    d = new wg.b_2(request.answer);
    return zg.b_2.SUCCESS;
  }
}
