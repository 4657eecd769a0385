package unnamed

/**
 * Lazily yields the children of [source]: the single child when its state is a [ChildNode],
 * otherwise the child of every [ChildNode] in the node list of an incomplete state ([Flags]).
 */
fun childSequence(source: Sink3): Sequence<Sink3> = sequence {
  when (val state = source.currentState()) {
    is ChildNode -> yield(state.child)
    is Flags -> {
      // Without a node list the sequence ends empty.
      val list = state.self() ?: return@sequence
      // Walking starts after the head, so the head itself is never yielded.
      var node = list.rawNext() as ListNode
      // The list is circular: walking stops once it is back at its head.
      while (node != list) {
        if (node is ChildNode) {
          yield(node.child)
        }
        node = node.nextNode()
      }
    }
  }
}
