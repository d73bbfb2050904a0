package event

/** The one-shot [Event] under the name some callers give it. */
typealias Event2<T> = Event<T>
